/*
 * Groups weight-data access around ranges, data types and dates. Range reads come in two forms:
 * getWeightRanges always gives a range, while getPendingWeightRanges may give null. Loading by
 * range or data type is a command, and fetchByType returns the data itself. getSessionAt and
 * getDaySummary return Completable, so they produce no value for the caller.
 */
package com.torrodex.coach.articles.weight

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.Flowable
import com.torrodex.coach.domain.entities.weight.model.WeightData
import com.torrodex.coach.domain.entities.weight.model.WeightDataState
import com.torrodex.coach.domain.entities.weight.model.WeightDataType
import com.torrodex.coach.domain.entities.weight.model.WeightRange
import com.torrodex.coach.domain.entities.weight.model.WeightSelectionInfo
import org.joda.time.LocalDate

/**
 * Contract for loading and exposing weight data; data comes back as Single or Flowable streams, and
 * commands return Completable.
 */
interface DataRepository {
    fun getWeightRanges(): Single<WeightRange>
    /**
     * The nullable type lets callers receive null here, unlike getWeightRanges.
     */
    fun getPendingWeightRanges(): Single<WeightRange?>
    fun getWeekSummaries(): Single<WeightDataState>

    fun loadWeightRange(weightRange: WeightRange): Completable
    fun loadDataType(dataType: WeightDataType): Completable
    /**
     * forceRefresh is passed by the caller for each fetch.
     */
    fun fetchByType(dataType: WeightDataType, forceRefresh: Boolean): Single<WeightData>
    fun getAvailableDates(): Single<LocalDate>
    fun getLatestValue(): Flowable<WeightSelectionInfo>
    fun getLatestStatistic(): Flowable<WeightDataState>

    fun getSessionAt(index: Int): Completable
    fun getDaySummary(date: LocalDate): Completable
}
