/*
 * These are the two states the celebration screen can show: Empty while loading, and Success with
 * the texts and image resource ready to display.
 */
package com.torrodex.coach.articles.celebration

import androidx.annotation.DrawableRes

sealed class CelebrationScreenState {

    object Empty : CelebrationScreenState()

    data class Success(
        @DrawableRes val illustrationId: Int,
        val title: String,
        val message: String,
        val activityNumber: Int?,
        val calories: Int?,
        val distance: Float?,
        val duration: Int
    ) : CelebrationScreenState()
}
