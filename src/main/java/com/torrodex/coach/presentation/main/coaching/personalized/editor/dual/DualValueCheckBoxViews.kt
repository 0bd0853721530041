/*
 * Groups a switch, a container view and a text view into one immutable value object.
 */
package com.torrodex.coach.presentation.main.coaching.personalized.editor.dual

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat

data class DualValueCheckBoxViews(
    val checkBox: SwitchCompat,
    val optionContainer: View,
    val optionIndicator: TextView
)
