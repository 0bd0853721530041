/*
 * Carousel entry for a program in progress, which adds the next session date to the title, image
 * URL, sport id and source.
 */
package com.torrodex.coach.articles.carousel2

import org.joda.time.LocalDate

class ProgramUnderwayCarouselItem(
        val title: String,
        val imageUrl: String,
        val sportId: Int,
        val nextSession: LocalDate,
        override val source: Any
) : CarouselItem(source) {

    override fun toString(): String {
        return "ProgramUnderwayCarouselItem(title=$title, imageUrl=$imageUrl, sportId=$sportId, nextSession=$nextSession, source=$source)"
    }

    /**
     * nextSession takes part in equality, so the same program with a different next session date
     * is a different entry.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProgramUnderwayCarouselItem) return false
        if (title != other.title) return false
        if (imageUrl != other.imageUrl) return false
        if (sportId != other.sportId) return false
        if (nextSession != other.nextSession) return false
        if (source != other.source) return false
        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + imageUrl.hashCode()
        result = 31 * result + sportId
        // Joda LocalDate hashes by its date value, so equal dates add the same term here.
        result = 31 * result + nextSession.hashCode()
        result = 31 * result + source.hashCode()
        return result
    }
}
