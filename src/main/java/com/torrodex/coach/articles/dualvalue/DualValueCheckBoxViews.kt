/*
 * Groups the warm-up switch, the clickable row that holds it and its on/off text label.
 */
package com.torrodex.coach.articles.dualvalue

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat

data class DualValueCheckBoxViews(
    val checkBox: SwitchCompat,
    val optionContainer: View,
    val optionIndicator: TextView,
)
