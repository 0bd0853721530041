package com.torrodex.coach.domain.entities.coaching.common

import com.torrodex.coach.domain.coaching.DCBrand

/**
 * A brand of the coaching catalogue, as the catalogue presents it.
 */
data class CoachingBrand(
    val id: DCBrand,
    val name: String,
    val description: String,
    val logoUrl: String
)
