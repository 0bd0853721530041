/*
 * Holds the radio group, which is hidden as a whole, and its duration and distance buttons.
 */
package com.torrodex.coach.articles.dualvalue

import android.widget.RadioButton
import android.widget.RadioGroup

data class DualValueRadioButtonViews(
    val radioGroup: RadioGroup,
    val durationButton: RadioButton,
    val distanceButton: RadioButton,
)
