/*
 * A spinner adapter with exactly one item, a string resource id, drawn with the same layouts as
 * the value spinner. Binding resolves that id to text, and the same id serves as the item id.
 */
package com.torrodex.coach.presentation.settings.session.values.adapter

import android.widget.TextView
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.view.DCSpinnerAdapter

class StubValueAdapter
    : DCSpinnerAdapter<Int>(listOf(R.string.Settings_Session_Dashboard_values_coaching), R.drawable.ic_arrow_down) {

    override val mainItemLayoutId = R.layout.item_spinner_value_with_icon

    override val dropdownLayoutId = R.layout.item_spinner_dropdown

    override fun TextView.bind(item: Int, position: Int, main: Boolean) {
        setText(item)
    }

    override fun getItemId(position: Int): Long {
        return get(position).toLong()
    }
}
