package com.torrodex.coach.domain.onboarding.model

import com.torrodex.coach.domain.entities.DCUserMeasures

/**
 * The measures chosen so far during onboarding; a measure not chosen yet is null.
 */
data class MeasuresSelectionState(
    val measures: DCUserMeasures = DCUserMeasures(null, null, null, null)
)
