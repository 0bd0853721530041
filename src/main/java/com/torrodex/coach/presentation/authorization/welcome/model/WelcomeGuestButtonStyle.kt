/*
 * Groups a guest button's text size, color and typeface as Int values.
 */
package com.torrodex.coach.presentation.authorization.welcome.model

data class WelcomeGuestButtonStyle(
        val textSize: Int,
        val textColor: Int,
        val textTypeface: Int
)
