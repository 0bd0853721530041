/*
 * Carousel entry for one activity, holding its title, session date, optional image URL and sport
 * id, plus the object it was built from as source. Equality and hashing are by value over all five
 * fields, so two entries with equal data and equal sources match.
 */
package com.torrodex.coach.articles.carousel2

import org.joda.time.LocalDate

class ActivityCarouselItem(
        val title: String,
        val sessionDate: LocalDate,
        val imageUrl: String?,
        val sportId: Int,
        override val source: Any
) : CarouselItem(source) {
    override fun toString(): String {
        return "ActivityCarouselItem(title=$title, sessionDate=$sessionDate, imageUrl=$imageUrl, sportId=$sportId, source=$source)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActivityCarouselItem) return false
        if (title != other.title) return false
        if (sessionDate != other.sessionDate) return false
        if (imageUrl != other.imageUrl) return false
        if (sportId != other.sportId) return false
        if (source != other.source) return false
        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + sessionDate.hashCode()
        // A null imageUrl hashes as 0, so two entries whose imageUrl is null still get the same
        // hash.
        result = 31 * result + (imageUrl?.hashCode() ?: 0)
        result = 31 * result + sportId
        result = 31 * result + source.hashCode()
        return result
    }
}
