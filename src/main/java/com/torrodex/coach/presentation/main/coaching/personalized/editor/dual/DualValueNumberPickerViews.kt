/*
 * Holds a container view and two NumberPicker widgets, each paired with its own TextView label,
 * kept in leading-then-trailing order to match DualValueConfiguration.
 */
package com.torrodex.coach.presentation.main.coaching.personalized.editor.dual

import android.view.View
import android.widget.TextView
import com.shawnlin.numberpicker.NumberPicker

data class DualValueNumberPickerViews(
    val numberPickerContainer: View,
    val leadingNumberPicker: NumberPicker,
    val leadingLabel: TextView,
    val trailingNumberPicker: NumberPicker,
    val trailingLabel: TextView
)
