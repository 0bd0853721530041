package com.torrodex.coach.domain.entities.coaching.program

import com.torrodex.coach.domain.coaching.DCBrand
import com.torrodex.coach.domain.entities.coaching.common.Author
import com.torrodex.coach.domain.entities.coaching.common.Coach
import com.torrodex.coach.domain.entities.coaching.common.Commercial
import com.torrodex.coach.domain.entities.coaching.common.OtherContent

/**
 * A stored program without its calendar and sessions.
 */
data class ProgramPreview(
    val modelId: String,
    val title: String,
    val frequency: Int,
    val brand: DCBrand,
    val coach: Coach,
    val author: Author,
    val commercial: Commercial,
    val otherContent: OtherContent,
    val language: String
)
