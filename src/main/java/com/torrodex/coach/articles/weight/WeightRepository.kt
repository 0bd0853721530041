/*
 * Contract for reading body weight, either the latest or for one day, and for saving a day's
 * weight with optional fat and muscle mass.
 */
package com.torrodex.coach.articles.weight

import io.reactivex.Completable
import io.reactivex.Single
import com.torrodex.coach.articles.weight3.BodyWeightEntry
import com.torrodex.coach.domain.entities.weight.model.WeightEntry
import org.joda.time.LocalDate

interface WeightRepository {
    fun loadLatestValue(): Single<BodyWeightEntry>
    fun loadForDate(date: LocalDate): Single<BodyWeightEntry>
    /**
     * fatMass and muscleMass are nullable, while weight is always required.
     */
    fun saveBodyEntry(
        date: LocalDate,
        weight: WeightEntry,
        fatMass: WeightEntry?,
        muscleMass: WeightEntry?
    ): Completable
}
