/*
 * Spinner adapter that shows each zero-based session index as a session number together with its
 * week number, worked out from the plan frequency.
 */
package com.torrodex.coach.presentation.main.coaching.plan.shift

import android.widget.TextView

import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.view.DCSpinnerAdapter

class SessionNumberAdapter(
    numbers: List<Int>,
    private val frequency: Int
) : DCSpinnerAdapter<Int>(items = numbers, dropdownIcon = R.drawable.ic_arrow_down) {

    override val mainItemLayoutId: Int = R.layout.item_spinner_value_with_icon
    override val dropdownLayoutId: Int = R.layout.item_spinner_dropdown

    override fun TextView.bind(item: Int, position: Int, main: Boolean) {
        // With frequency 3, item 7 gives session 8 in week 3.
        val (session, week) = getNumbers(item)
        text = context.getString(R.string.Settings_program_Shift_program_next_session_format, session, week)
    }

    override fun getItemId(position: Int): Long {
        // The item id is the session index itself.
        return get(position).toLong()
    }

    /**
     * Integer division groups frequency sessions per week, so frequency must not be zero.
     */
    private fun getNumbers(index: Int) = (index + 1) to ((index / frequency) + 1)

}
