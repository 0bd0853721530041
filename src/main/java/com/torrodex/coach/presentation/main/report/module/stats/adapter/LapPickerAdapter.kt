/*
 * Spinner adapter over lap lengths in metres; each length doubles as its item id and is shown as a
 * localized distance.
 */
package com.torrodex.coach.presentation.main.report.module.stats.adapter

import android.widget.TextView
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.resources.UiL10n
import com.torrodex.coach.presentation.common.view.DCSpinnerAdapter

/**
 * Lap lengths in metres, shown in km from 1000 m up (1000 -> "1 km", 400 -> "400 m").
 */
class LapPickerAdapter : DCSpinnerAdapter<Int>(dropdownIcon = R.drawable.ic_arrow_down) {

    override val mainItemLayoutId = R.layout.item_spinner_value_with_icon
    override val dropdownLayoutId = R.layout.item_spinner_dropdown

    override fun getItemId(position: Int) = get(position).toLong()

    override fun TextView.bind(item: Int, position: Int, main: Boolean) {
        // For 1000 m and up, whole kilometres get no decimals and others get one: 2000 passes 2.0
        // with 0 decimals, and 1500 passes 1.5 with 1. Shorter laps pass the metres with null
        // decimals.
        text = if (item >= 1000) UiL10n.formatUnit(item / 1000f, R.string.Common_Unit_kilometer_short, if (item % 1000 == 0) 0 else 1)
        else UiL10n.formatUnit(item, R.string.Common_Unit_meter_short, null)
    }
}
