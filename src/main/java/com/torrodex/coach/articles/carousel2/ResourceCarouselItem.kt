/*
 * Carousel entry for a resource, holding a title, an image URL, a sport id, optional review stats
 * and a source, compared by value over all five.
 */
package com.torrodex.coach.articles.carousel2

import com.torrodex.coach.domain.entities.review.DCReviewStats
class ResourceCarouselItem(
        val title: String,
        val imageUrl: String,
        val sportId: Int = -1,
        val stats: DCReviewStats?,
        override val source: Any
) : CarouselItem(source) {
    override fun toString(): String {
        return "ResourceCarouselItem(title=$title, imageUrl=$imageUrl, sportId=$sportId, stats=$stats, source=$source)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ResourceCarouselItem) return false
        if (title != other.title) return false
        if (imageUrl != other.imageUrl) return false
        if (sportId != other.sportId) return false
        if (stats != other.stats) return false
        if (source != other.source) return false
        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + imageUrl.hashCode()
        result = 31 * result + sportId
        // Missing stats hash as 0, which matches equals, where two null stats count as equal.
        result = 31 * result + (stats?.hashCode() ?: 0)
        result = 31 * result + source.hashCode()
        return result
    }
}
