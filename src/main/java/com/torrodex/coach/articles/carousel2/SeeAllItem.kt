/*
 * Carousel entry with a title, a background id that defaults to 0, and a source.
 */
package com.torrodex.coach.articles.carousel2

class SeeAllItem(
        val title: String,
        val backgroundId: Int = 0,
        override val source: Any = Any()
) : CarouselItem(source) {
    override fun toString(): String {
        return "SeeAllItem(title=$title, backgroundId=$backgroundId, source=$source)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SeeAllItem) return false
        if (title != other.title) return false
        if (backgroundId != other.backgroundId) return false
        if (source != other.source) return false
        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + backgroundId
        result = 31 * result + source.hashCode()
        return result
    }
}
