/*
 * Describes a program or simple session as a preview: an id, a title, a sport type, an image, a
 * status, an optional frequency and optional review stats. The two companion factories fix the
 * item type and turn a missing image into an empty string, so a preview built through them never
 * holds a null image. Only createProgram passes a frequency; createSimpleSession leaves it null.
 * equals, hashCode and toString cover all eight fields, so previews compare by value.
 */
package com.torrodex.coach.articles.coaching2

import com.torrodex.coach.articles.availability.SportType
import com.torrodex.coach.articles.content2.ItemStatus
import com.torrodex.coach.domain.entities.review.DCReviewStats
class CoachingItemPreview(
    val modelId: String,
    val title: String,
    val brand: SportType,
    val image: String,
    val type: CoachingItemType,
    val state: ItemStatus,
    val frequency: Int? = null,
    val stats: DCReviewStats?
) {

    /**
     * Set by the factory used: createProgram gives PROGRAM and createSimpleSession gives
     * SIMPLE_SESSION.
     */
    enum class CoachingItemType {
        PROGRAM,
        SIMPLE_SESSION
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CoachingItemPreview) return false

        if (modelId != other.modelId) return false
        if (title != other.title) return false
        if (brand != other.brand) return false
        if (image != other.image) return false
        if (type != other.type) return false
        if (state != other.state) return false
        if (frequency != other.frequency) return false
        if (stats != other.stats) return false

        return true
    }

    override fun hashCode(): Int {
        var result = modelId.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + brand.hashCode()
        result = 31 * result + image.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + state.hashCode()
        // A null frequency or null stats adds 0 to the hash, in line with equals treating two
        // nulls as equal.
        result = 31 * result + (frequency?.hashCode() ?: 0)
        result = 31 * result + (stats?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CoachingItemPreview(modelId=$modelId, title=$title, brand=$brand, image=$image, type=$type, state=$state, frequency=$frequency, stats=$stats)"
    }

    companion object {

        /**
         * frequency comes before state here, unlike in the constructor; the call below passes them
         * in constructor order.
         */
        fun createProgram(
            modelId: String,
            title: String,
            brand: SportType,
            image: String?,
            frequency: Int?,
            state: ItemStatus,
            stats: DCReviewStats?
        ): CoachingItemPreview {
            return CoachingItemPreview(
                modelId,
                title,
                brand,
                image ?: "",
                CoachingItemType.PROGRAM,
                state,
                frequency,
                stats
            )
        }

        fun createSimpleSession(
            modelId: String,
            title: String,
            brand: SportType,
            image: String?,
            state: ItemStatus,
            stats: DCReviewStats?
        ): CoachingItemPreview {
            // frequency is skipped and takes its default of null, so stats must be passed by name.
            return CoachingItemPreview(modelId, title, brand, image ?: "", CoachingItemType.SIMPLE_SESSION, state, stats = stats)
        }
    }
}
