/*
 * Holds a RadioGroup alongside two RadioButton views named for duration and distance.
 */
package com.torrodex.coach.presentation.main.coaching.personalized.editor.dual

import android.widget.RadioButton
import android.widget.RadioGroup

data class DualValueRadioButtonViews(
    val radioGroup: RadioGroup,
    val durationButton: RadioButton,
    val distanceButton: RadioButton
)
