/*
 * Holds one cached personalized content row: sport type, title, image, priority, its cache group,
 * article type, and optional rating average and review count.
 */
package com.torrodex.coach.articles.personalized

import com.torrodex.coach.articles.availability.SportType
import com.torrodex.coach.articles.highlights.ArticleType
import com.torrodex.coach.articles.highlights.MetaName

data class DBPersonalizedContent(
    val id: String,
    val brand: SportType,
    val title: String,
    val image: String,
    val priority: Long,
    val cacheName: MetaName,
    val type: ArticleType,
    val averageRating: Double?,
    val reviewsCount: Int?
) {
    companion object
}
