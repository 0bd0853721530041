/*
 * Describes one highlighted content item: its id, its kind from ContentType, its sport, position
 * and locale, and review stats that may be absent.
 */
package com.torrodex.coach.articles.content2

import com.torrodex.coach.articles.availability.SportType
import com.torrodex.coach.domain.entities.review.DCReviewStats
import java.util.Locale

data class HighlightContent(
    val id: String,
    val type: ContentType,
    val brand: SportType,
    val position: Long,
    val locale: Locale,
    val stats: DCReviewStats?) {

    enum class ContentType {
        PROGRAM,
        GOAL,
        ARTICLE,
        SIMPLE_SESSION,
        SIMPLE_GOAL
    }

}
