/*
 * Favorite shaped for display, adding brand, title, image, frequency and optional review stats to
 * the favorite's identity and creation time.
 */
package com.torrodex.coach.domain.entities.favorites

import com.torrodex.coach.domain.coaching.DCBrand
import com.torrodex.coach.domain.entities.review.DCReviewStats

import org.joda.time.DateTime

data class FavoritePreview(
    val id: String,
    val favoriteType: FavoriteType,
    val modelId: String,
    val brand: DCBrand,
    val title: String,
    val image: String,
    val frequency: Int = NO_FREQUENCY,
    val type: FavoriteType,
    val reviewStats: DCReviewStats?,
    val creationDate: DateTime
) {
    companion object {
        /**
         * Default for frequency when no value is given.
         */
        const val NO_FREQUENCY = -100
    }
}
