/*
 * Pairs a catalog snapshot with its review stats, which start as null and, being var, can be set
 * afterwards.
 */
package com.torrodex.coach.presentation.model.wrapper

import com.torrodex.coach.domain.entities.coaching.common.catalogue.CoachingCatalogSnapshot
import com.torrodex.coach.domain.entities.review.DCReviewStats

data class CoachingCatalogItemWrapper(
    val snapshot: CoachingCatalogSnapshot,
    var reviewStats: DCReviewStats? = null
)
