package com.torrodex.coach.articles.weight

import com.torrodex.coach.articles.s21.Completable
import com.torrodex.coach.articles.s21.Single
import com.torrodex.coach.articles.s21.i
import com.torrodex.coach.domain.entities.weight.model.WeightData
import com.torrodex.coach.domain.entities.weight.model.WeightDataState
import com.torrodex.coach.domain.entities.weight.model.WeightDataType
import com.torrodex.coach.domain.entities.weight.model.WeightRange
import com.torrodex.coach.domain.entities.weight.model.WeightSelectionInfo
import org.joda.time.LocalDate

/**
 * Contract for loading and exposing weight data; data comes back as Single or i streams, and
 * commands return Completable.
 */
interface DataRepository {
    fun getWeightRanges(): Single<WeightRange>
    /**
     * The result type is nullable, so callers must handle the case of no pending range.
     */
    fun getPendingWeightRanges(): Single<WeightRange?>
    fun getWeekSummaries(): Single<WeightDataState>

    fun loadWeightRange(weightRange: WeightRange): Completable
    fun loadDataType(dataType: WeightDataType): Completable
    fun fetchByType(dataType: WeightDataType, forceRefresh: Boolean): Single<WeightData>
    fun getAvailableDates(): Single<LocalDate>
    fun getLatestValue(): i<WeightSelectionInfo>
    fun getLatestStatistic(): i<WeightDataState>

    fun getSessionAt(index: Int): Completable
    fun getDaySummary(date: LocalDate): Completable
}
