/*
 * Carousel entry for a goal, holding a title, a non-null image URL, a sport id and a source. Two
 * entries are equal only when all four fields match. The hash combines them with a multiply-by-31
 * chain, so source needs consistent equals and hashCode for entries to dedupe or act as map keys.
 */
package com.torrodex.coach.articles.carousel2

class GoalCarouselItem(
        val title: String,
        val imageUrl: String,
        val sportId: Int,
        override val source: Any
) : CarouselItem(source) {

    override fun toString(): String {
        return "GoalCarouselItem(title=$title, imageUrl=$imageUrl, sportId=$sportId, source=$source)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GoalCarouselItem) return false
        if (title != other.title) return false
        if (imageUrl != other.imageUrl) return false
        if (sportId != other.sportId) return false
        if (source != other.source) return false
        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + imageUrl.hashCode()
        result = 31 * result + sportId
        result = 31 * result + source.hashCode()
        return result
    }
}
