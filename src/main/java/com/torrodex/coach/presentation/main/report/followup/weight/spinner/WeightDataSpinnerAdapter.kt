/*
 * Binds WeightDataItem entries to spinner rows by showing each item's name as the row text, using
 * separate layouts for the closed spinner and its dropdown.
 */
package com.torrodex.coach.presentation.main.report.followup.weight.spinner

import android.widget.TextView

import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.view.DCSpinnerAdapter

class WeightDataSpinnerAdapter : DCSpinnerAdapter<WeightDataItem>() {
    override val mainItemLayoutId: Int = R.layout.item_weight_spinner
    override val dropdownLayoutId: Int = R.layout.item_weight_spinner_dropdown

    override fun TextView.bind(item: WeightDataItem, position: Int, main: Boolean) {
        text = item.weightDataName
    }

    /**
     * The id is the ordinal of the item's weight data type, so two items with the same type report
     * the same id.
     */
    override fun getItemId(position: Int): Long = this[position].weightDataType.ordinal.toLong()
}
