/*
 * Describes one entry of the personalized feed: id, sport, title, image, a Long priority, a
 * HighlightType and optional review stats. SimpleItem carries only these fields. ExtendedItem adds
 * a non-null typed argument for extra data. Both override toString with the short labels Extended
 * and Simple.
 */
package com.torrodex.coach.articles.highlights

import com.torrodex.coach.articles.availability.SportType
import com.torrodex.coach.domain.entities.review.DCReviewStats
interface PersonalizedItem {

    val id: String

    val brand: SportType

    val title: String

    val image: String

    val priority: Long

    val type: HighlightType

    val stats: DCReviewStats?

    data class ExtendedItem<out T : Any>(
            override val id: String,
            override val brand: SportType,
            override val title: String,
            override val image: String,
            override val priority: Long,
            override val type: HighlightType,
            override val stats: DCReviewStats?,
            val argument: T
    ) : PersonalizedItem {

        // argument is a constructor property, so the generated equals and hashCode include it, and
        // items that differ only in argument are unequal. Because T is declared out, an
        // ExtendedItem of a subtype can be used where an ExtendedItem of its supertype is
        // expected.
        override fun toString(): String {
            return "Extended(id=" + id + ", brand=" + brand + ", title=" + title + ", image=" + image + ", priority=" + priority + ", type=" + type + ", stats=" + stats + ", argument=" + argument + ")"
        }
    }

    /**
     * A SimpleItem never equals an ExtendedItem with the same fields, because data-class equals
     * first checks the class.
     */
    data class SimpleItem(
            override val id: String,
            override val brand: SportType,
            override val title: String,
            override val image: String,
            override val priority: Long,
            override val type: HighlightType,
            override val stats: DCReviewStats?
    ) : PersonalizedItem {

        override fun toString(): String {
            return "Simple(id=" + id + ", brand=" + brand + ", title=" + title + ", image=" + image + ", priority=" + priority + ", type=" + type + ", stats=" + stats + ")"
        }
    }
}
