/*
 * Backs a spinner with a single fixed choice, the coaching dashboard string resource, which serves
 * as the item, its label and its id.
 */
package com.torrodex.coach.articles.spinner

import android.widget.TextView
import com.geonaute.geonaute.R
import com.torrodex.coach.articles.widget.ItemPickerAdapter

class CoachingSpinnerAdapter : ItemPickerAdapter<Int>(listOf(R.string.Settings_Session_Dashboard_values_coaching), R.drawable.ic_arrow_down) {

    private val itemLayoutRes = R.layout.item_spinner_value_with_icon
    private val dropdownLayoutRes = R.layout.item_spinner_dropdown

    /**
     * The string resource id doubles as the item id, so the one entry keeps the same id.
     */
    override fun getItemId(position: Int) = getItemAt(position).toLong()

    override fun getItemLayout() = dropdownLayoutRes

    override fun getMainLayout() = itemLayoutRes

    override fun TextView.bindItem(item: Int, position: Int, dropDown: Boolean) {
        setText(item)
    }


}
