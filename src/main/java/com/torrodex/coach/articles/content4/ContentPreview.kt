/*
 * Immutable description of one content preview: model id, sport, title, image, frequency, content
 * type and optional review stats.
 */
package com.torrodex.coach.articles.content4

import com.torrodex.coach.articles.availability.SportType
import com.torrodex.coach.domain.entities.review.DCReviewStats
data class ContentPreview(
    val modelId: String,
    val brand: SportType,
    val title: String,
    val image: String,
    val frequency: Int = -100,
    val type: ContentType,
    val stats: DCReviewStats?
) {
    companion object
}
