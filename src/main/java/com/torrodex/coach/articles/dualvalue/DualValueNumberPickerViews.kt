/*
 * Holds the container that is shown or hidden as one unit, plus the leading and trailing pickers
 * with their labels.
 */
package com.torrodex.coach.articles.dualvalue

import android.view.View
import android.widget.TextView
import com.shawnlin.numberpicker.NumberPicker

data class DualValueNumberPickerViews(
    val numberPickerContainer: View,
    val leadingNumberPicker: NumberPicker,
    val leadingLabel: TextView,
    val trailingNumberPicker: NumberPicker,
    val trailingLabel: TextView,
)
