/*
 * Holds whether the activity may rotate and whether the screen is landscape.
 */
package com.torrodex.coach.articles.dm

data class ScreenOrientationPreferenceConfig(
    val activityAllowsRotation: Boolean,
    val isLandscape: Boolean
)
