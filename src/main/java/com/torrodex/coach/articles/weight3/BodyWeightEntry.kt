/*
 * Holds, for one LocalDate, three lists of WeightEntry values: body weights, fat masses and muscle
 * masses.
 */
package com.torrodex.coach.articles.weight3

import com.torrodex.coach.domain.entities.weight.model.WeightEntry

import org.joda.time.LocalDate

data class BodyWeightEntry(val date: LocalDate,
                           val weights:List<WeightEntry>,
                           val fatMasses: List<WeightEntry>,
                           val muscleMasses: List<WeightEntry>)
