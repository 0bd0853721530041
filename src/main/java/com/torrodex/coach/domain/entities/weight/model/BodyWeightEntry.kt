/*
 * Holds the body weight, fat mass and muscle mass entries recorded for one date.
 */
package com.torrodex.coach.domain.entities.weight.model

import org.joda.time.LocalDate

data class BodyWeightEntry(
        val date: LocalDate,
        val weights: List<WeightEntry> = emptyList(),
        val fatMasses: List<WeightEntry> = emptyList(),
        val muscleMasses: List<WeightEntry> = emptyList()
)
