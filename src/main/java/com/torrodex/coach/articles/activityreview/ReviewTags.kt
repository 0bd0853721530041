/*
 * Helpers that split a review's string tags by whether SumUpFeeling.fromTag recognises them, and
 * turn the recognised feeling, or its absence, into a FeelingState.
 */
package com.torrodex.coach.articles.activityreview

import com.torrodex.coach.articles.glide.SumUpFeeling
import com.torrodex.coach.presentation.main.report.module.review.model.FeelingState

/**
 * Only the first recognised tag in list order counts; an empty or all-unknown list gives null.
 */
fun List<String>.firstTag(): SumUpFeeling? {
    return mapNotNull { SumUpFeeling.fromTag(it) }.firstOrNull()
}

fun List<String>.unknownTags(): List<String> {
    return filter { SumUpFeeling.fromTag(it) == null }
}

/**
 * Null maps to NoFeeling, so the result is always a FeelingSelected and never NoneState.
 */
fun SumUpFeeling?.toFeeling(): FeelingState {
    return this?.let { FeelingState.FeelingSelected.WithFeeling(it) }
        ?: FeelingState.FeelingSelected.NoFeeling
}
