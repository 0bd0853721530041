/*
 * Marks a highlight span by its start and end duration values.
 */
package com.torrodex.coach.presentation.model.wrapper

data class HighlightSegmentWrapper(
    val durationStart: Int,
    val durationEnd: Int
)
