package com.torrodex.coach.articles.weight

import com.torrodex.coach.articles.s21.b
import com.torrodex.coach.articles.s21.b0
import com.torrodex.coach.articles.weight3.BodyWeightEntry
import com.torrodex.coach.domain.entities.weight.model.WeightEntry
import org.joda.time.LocalDate

interface WeightRepository {
    fun loadLatestValue(): b0<BodyWeightEntry>
    fun loadForDate(date: LocalDate): b0<BodyWeightEntry>
    /**
     * fatMass and muscleMass are nullable, so an entry can hold weight alone.
     */
    fun saveBodyEntry(
        date: LocalDate,
        weight: WeightEntry,
        fatMass: WeightEntry?,
        muscleMass: WeightEntry?
    ): b
}
