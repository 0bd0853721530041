/*
 * Lists zero-based session numbers in a picker and labels each one with its one-based session
 * number and the week it falls in.
 */
package com.torrodex.coach.articles.programshift

import android.widget.TextView
import com.torrodex.coach.articles.widget.ItemPickerAdapter
import com.geonaute.geonaute.R

class ShiftSessionAdapter(
        numbers: List<Int>,
        private val frequency: Int
) : ItemPickerAdapter<Int>(numbers, R.drawable.ic_arrow_down) {
    override fun bindItem(view: TextView, item: Int, position: Int, isInPopup: Boolean) =
            showNextSession(view, item, position, isInPopup)

    override fun getItemLayout(): Int = R.layout.item_spinner_dropdown

    /**
     * Uses the item value itself as the id, so equal numbers share an id.
     */
    override fun getItemId(position: Int): Long = getItemAt(position).toLong()

    override val mainLayout = R.layout.item_spinner_value_with_icon

    /**
     * frequency must be non-zero, or the integer division throws.
     */
    protected fun showNextSession(view: TextView, item: Int, position: Int, isInPopup: Boolean) {
        // For example, frequency 3 and item 4 give session 5 in week 4 / 3 + 1 = 2.
        val sessionWeek = (item + 1) to (item / frequency + 1)
        view.text = view.context.getString(
                R.string.Settings_Program_Shift_program_next_session_format,
                sessionWeek.first,
                sessionWeek.second
        )
    }
}
