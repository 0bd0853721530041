/*
 * Weight history read by page, from cache per data type, as recent entries or per date, and
 * written or deleted per date.
 */
package com.torrodex.coach.domain.gateways

import com.torrodex.coach.domain.entities.weight.model.BodyWeightEntry
import com.torrodex.coach.domain.entities.weight.model.WeightDataType
import com.torrodex.coach.domain.entities.weight.model.WeightEntry
import com.torrodex.coach.domain.entities.weight.model.WeightLoadResult
import io.reactivex.Completable
import io.reactivex.Single
import org.joda.time.LocalDate

interface WeightGatewayApi {
    fun loadWeightsPage(pageNumber: Int, metricId: Short): Single<WeightLoadResult>
    fun loadCachedWeights(weightDataType: WeightDataType): Single<List<WeightEntry>>
    fun loadRecentWeights(): Single<WeightLoadResult>
    /**
     * With a count, returns a plain entry list rather than a WeightLoadResult.
     */
    fun loadRecentWeights(count: Int): Single<List<WeightEntry>>
    fun loadBodyEntry(date: LocalDate): Single<BodyWeightEntry>
    fun loadLatestValues(): Single<BodyWeightEntry>
    fun saveWeight(valueGrams: Int, date: LocalDate): Completable
    /**
     * Weight is required while fat mass and muscle mass are nullable, so a date can be saved with
     * weight alone.
     */
    fun saveValuesForDate( date: LocalDate, weight: WeightEntry, fatMass: WeightEntry?, muscleMass: WeightEntry? ): Completable
    fun deleteBodyEntry(date: LocalDate): Completable
    fun clearAll(): Completable
}
