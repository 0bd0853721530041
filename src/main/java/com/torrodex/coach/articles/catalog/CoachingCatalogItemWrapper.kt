/*
 * Pairs a catalog item, exposed read-only as catalogSnapshot, with optional review stats that can
 * be reassigned later.
 */
package com.torrodex.coach.articles.catalog

import com.torrodex.coach.articles.catalog5.CatalogItem
import com.torrodex.coach.domain.entities.review.DCReviewStats
data class CoachingCatalogItemWrapper(
        private val snapshot: CatalogItem,
        var reviewStats: DCReviewStats?
) {

    val catalogSnapshot get() = snapshot

}
