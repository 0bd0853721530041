/*
 * Splits activity tags into a feeling and display tags: the first tag Feeling.fromTag recognises
 * becomes the feeling, and every recognised tag is left out of the display tags.
 */
package com.torrodex.coach.presentation.main.report.module.review

import com.torrodex.coach.presentation.common.Feeling
import com.torrodex.coach.presentation.main.report.module.review.model.ActivityFeelingState

fun List<String>.findFeeling() = mapNotNull(Feeling.Companion::fromTag).firstOrNull()

fun List<String>.retrieveDisplayTags() = this.filter { Feeling.fromTag(it) == null }

/**
 * A null feeling maps to Selected.None.
 */
fun Feeling?.toFeelingState(): ActivityFeelingState = when {
    this == null -> ActivityFeelingState.Selected.None
    else -> ActivityFeelingState.Selected.One(this)
}
