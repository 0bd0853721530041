/*
 * Carousel entry for a discover partner. It holds integer resource ids, not text, for title,
 * description and image, plus its source. Equality covers all four fields.
 */
package com.torrodex.coach.articles.carousel2

class DiscoverCarouselItem(
        val title: Int,
        val description: Int,
        val imageRes: Int,
        override val source: Any
) : CarouselItem(source) {
    override fun toString(): String {
        return "DiscoverCarouselItem(title=$title, description=$description, imageRes=$imageRes, source=$source)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DiscoverCarouselItem) return false
        if (title != other.title) return false
        if (description != other.description) return false
        if (imageRes != other.imageRes) return false
        if (source != other.source) return false
        return true
    }

    override fun hashCode(): Int {
        // Hash example: title 1, description 2 and imageRes 3 give 1, then 33, then 1026, and
        // finally 31806 plus the source's hash.
        var result = title
        result = 31 * result + description
        result = 31 * result + imageRes
        result = 31 * result + source.hashCode()
        return result
    }
}
