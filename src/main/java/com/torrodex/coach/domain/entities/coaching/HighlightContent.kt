package com.torrodex.coach.domain.entities.coaching

import com.torrodex.coach.domain.coaching.DCBrand
import java.util.Locale

/**
 * One highlighted content of the catalogue: its kind, the id of the content in that kind, its
 * sport and its place in the highlights.
 */
data class HighlightContent(
        val brandId: DCBrand,
        val order: Int,
        val locale: Locale,
        val contentId: String,
        val type: Type
) {
    enum class Type {
        PROGRAM,
        GOAL,
        ARTICLE,
        SIMPLE_SESSION,
        SIMPLE_GOAL
    }

    val brand: DCBrand get() = brandId
    val position: Int get() = order
    val programId: String get() = contentId
    val adviceId: String get() = contentId
    val goalId: String get() = contentId
    val simpleSessionId: String get() = contentId
    val simpleSessionGoalId: String get() = contentId

    /**
     * The same content highlighted twice has one distinct id.
     */
    val distinctId: String get() = "$type:$contentId"
}
