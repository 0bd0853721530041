/*
 * Pairs a duration with a color resource id for one highlight.
 */
package com.torrodex.coach.presentation.model.wrapper

import androidx.annotation.ColorRes

data class HighlightLocationWrapper(
    val duration: Int,
    @ColorRes val colorRes: Int
)
