/*
 * Serves weight, fat-mass and muscle-mass measurements as a DataRepository. Commands such as a
 * range change, a data-type change or an index change go to the data pool through its accept
 * methods, while reads come from the publisher's current state or state stream. Measurements are
 * fetched page by page from the gateway, and the per-type page number kept in cachedValues drives
 * a recursive loop. When that loop ends, all entries of the type are aggregated and handed to the
 * pool. Delete, fetch and selected-date failures go to the shared error helper, each under its own
 * label.
 */
package com.torrodex.coach.articles.weight

import com.torrodex.coach.articles.actions.ActionPool
import com.torrodex.coach.articles.auth.UserManager
import com.torrodex.coach.domain.gateways.ErrorClassifierApi
import com.torrodex.coach.articles.contract.WeightRepository
import com.torrodex.coach.articles.gh.DelayedAction
import com.torrodex.coach.articles.gh.DelayedActionType
import com.torrodex.coach.domain.error.strategy.ErrorHandlingHelper
import com.torrodex.coach.domain.Metric
import com.torrodex.coach.articles.optional.Optional
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.Flowable
import com.torrodex.coach.articles.support.lazyLogger
import com.torrodex.coach.domain.utils.LambdaUtils
import com.torrodex.coach.domain.utils.Pair
import com.torrodex.coach.articles.weight2.WeightDataManagerContract
import com.torrodex.coach.articles.weight2.WeightDataPublisher
import com.torrodex.coach.articles.weight3.EmptySelectionException
import com.torrodex.coach.domain.entities.weight.model.WeightData
import com.torrodex.coach.domain.entities.weight.model.WeightDataState
import com.torrodex.coach.domain.entities.weight.model.WeightDataType
import com.torrodex.coach.articles.weight3.WeightIntervalEntry
import com.torrodex.coach.domain.entities.weight.model.WeightRange
import com.torrodex.coach.domain.entities.weight.model.WeightRangeDataSlice
import com.torrodex.coach.domain.entities.weight.model.WeightSelectionInfo

import java.util.concurrent.ConcurrentHashMap

import org.joda.time.Interval
import org.joda.time.LocalDate

/**
 * errorClassifier is only passed to the error helper, so it is not kept as a field.
 */
internal class WeightInteractor(
    private val weightGateway: WeightRepository,
    private val userManager: UserManager,
    private val dataPool: WeightDataManagerContract,
    private val weightDataPublisher: WeightDataPublisher,
    private val actionPool: ActionPool,
    errorClassifier: ErrorClassifierApi
) : DataRepository {

    private val logger by lazyLogger("WeightInteractor")
    /**
     * Holds the next page to fetch for each type. A missing key means paging for that type is
     * finished; when starting, a missing key is read as page 1.
     */
    private val cachedValues = ConcurrentHashMap<WeightDataType, Int>()
    private val errorHandler: ErrorHandlingHelper = ErrorHandlingHelper("WeightInteractor", errorClassifier)
    private val entryMapper = WeightAggregator()

    override fun getDaySummary(date: LocalDate): Completable {
        // Despite its name, this deletes the entry for the date. It is combined with queuing a
        // WEIGHTS_CHANGED action and refreshing the user, and any error goes to resumeCompletable
        // under the "deleteBodyEntry()" label.
        return weightGateway.deleteEntry(date)
            .d(Completable.fromAction { notifyWeightsChanged() })
            .d(userManager.refreshUser())
            .N { errorHandler.resumeCompletable(it, "deleteBodyEntry()") }
    }

    override fun loadWeightRange(weightRange: WeightRange): Completable {
        // fromAction defers the pool update until subscription, so calling this without
        // subscribing changes nothing.
        return Completable.fromAction { dataPool.acceptRange(weightRange) }
    }

    override fun getWeightRanges(): Single<WeightRange> {
        return weightDataPublisher.state()
            .L { state -> state.range }
            .L { weightRange ->
                val newRange = weightRange.upscale()
                // Identity comparison, so the pool only receives a range when upscale returned a
                // different instance.
                if (newRange !== weightRange) {
                    dataPool.acceptRange(newRange)
                }
                newRange
            }
    }

    override fun getStatistics(): Single<WeightDataState> {
        return weightDataPublisher.state()
    }

    override fun loadDataType(dataType: WeightDataType): Completable {
        // Without pooled data the type is paged in and aggregated first, and only then selected.
        // Otherwise it is selected straight away.
        return if (!dataPool.hasData(dataType)) {
            cacheWeightData(dataType).d(Completable.fromAction { deleteDataType(dataType) })
        } else {
            Completable.fromAction { clearDataType(dataType) }
        }
    }

    override fun fetchByType(type: WeightDataType, force: Boolean): Single<WeightData> {
        // defer moves the hasData check in fetchMeasures to subscription time. Any error,
        // including one raised while building the chain, is resumed under "loadMeasures()".
        return Single.defer { fetchMeasures(type, force) }
            .onErrorResumeNext { errorHandler.resumeSingle(it, "loadMeasures()") }
    }

    override fun getSessionAt(index: Int): Completable {
        return Completable.fromAction { removeEntryAt(index) }
    }

    override fun getPendingWeightRanges(): Single<WeightRange> {
        return weightDataPublisher.state()
            .L { state -> state.range }
            .L { weightRange ->
                val newRange = weightRange.downscale()
                // As with upscale, the pool is only updated when downscale returned a new
                // instance.
                if (newRange !== weightRange) {
                    dataPool.acceptRange(newRange)
                }
                newRange
            }
    }

    override fun getAvailableDates(): Single<LocalDate> {
        return weightDataPublisher.state()
            .C { state -> selectedDateStates(state) }
            .L { selectedDateWrapper ->
                if (selectedDateWrapper.isEmpty()) {
                    // The thrown exception goes to the T lambda, which hands it to resumeSingle
                    // under "loadSelectedDate()".
                    throw EmptySelectionException()
                }
                selectedDateWrapper.get()
            }
            .T { errorHandler.resumeSingle(it, "loadSelectedDate()") }
    }

    private fun selectedDateStates(state: WeightDataState): Single<Optional<LocalDate>> =
        weightDataPublisher.weightData(state.weightDataType)
            .L { weightData ->
                val dates = weightData.entriesIn(state.range)
                // The selected index must fall inside the range's entries. For example, with 4
                // entries, index 2 picks the third entry and index 4 gives an empty Optional.
                if (dates.isNotEmpty() && dates.size > state.selectedIndex) {
                    Optional.of(dates[state.selectedIndex].interval.h().r0())
                } else Optional.empty()
            }

    override fun getLatestValue(): Flowable<WeightSelectionInfo> {
        // For each emitted state, the three types' data are sliced to the state's range before the
        // selection info is built.
        return weightDataPublisher.states()
            .U { logger.debug("[SELECTION INFO] observeWeightDataState {}", it) }
            .p1 { dataState -> combinedDataStates(dataState) }
            .A0 { pair -> combineWeightSelectionInfo(pair.first, pair.second) }
    }

    private fun combinedDataStates(dataState: WeightDataState): Single<Pair<WeightDataState, WeightRangeDataSlice>> {
        val selectedRange = dataState.range
        // zip emits only after all three weightData singles succeed, and fails if any of them
        // fails.
        return Single.zip(
            weightDataPublisher.weightData(WeightDataType.WEIGHT),
            weightDataPublisher.weightData(WeightDataType.FAT_MASS),
            weightDataPublisher.weightData(WeightDataType.MUSCLE_MASS)
        ) { weight, fat, muscle ->
            Pair(
                dataState,
                WeightRangeDataSlice(
                    selectedRange,
                    weight.entriesIn(selectedRange),
                    fat.entriesIn(selectedRange),
                    muscle.entriesIn(selectedRange)
                )
            )
        }
    }

    private fun deleteDataType(type: WeightDataType) {
        dataPool.acceptDataType(type)
    }

    private fun clearDataType(type: WeightDataType) {
        dataPool.acceptDataType(type)
    }

    private fun removeEntryAt(index: Int) {
        // Negative indices are ignored, so the pool's selection stays as it was.
        when {
            index >= 0 -> dataPool.acceptIndex(index)
            else -> Unit
        }
    }

    override fun getLatestStatistic(): Flowable<WeightDataState> {
        return weightDataPublisher.states()
    }

    private fun notifyWeightsChanged() {
        actionPool.addAction(DelayedAction(DelayedActionType.WEIGHTS_CHANGED))
    }

    // Loads the next page for the type, then keeps paging until no next page is reported
    // and finally stores all entries of the type in the data pool.
    private fun cacheWeightData(type: WeightDataType): Completable {
        // The starting page is read from cachedValues, defaulting to 1, when this method is
        // called, not when it is subscribed. The following step uses defer so that loadWeightData
        // reads the map only after the page result has been stored.
        return weightGateway.loadMeasuresPage(cachedValues[type] ?: 1, type.toPoolType().code)
            .D { results ->
                Completable.fromAction {
                    // Removing the key is the only way the loadWeightData recursion ends.
                    when (val nextPage = results.nextPage) {
                        null -> cachedValues.remove(type)
                        else -> cachedValues[type] = nextPage.toInt()
                    }
                }
            }
            .d(Completable.defer { loadWeightData(type) })
    }

    private fun loadWeightData(type: WeightDataType): Completable {
        return when {
            // Example: page 1 reports next page 2, so the key holds 2 and page 2 is fetched. Page
            // 2 reports null, so the key is removed, and the full entry list is loaded, aggregated
            // and passed to the pool.
            cachedValues[type] != null -> cacheWeightData(type)
            else -> weightGateway.loadAllEntries(type)
                .D { entries -> Completable.fromAction { dataPool.acceptData(entryMapper.aggregate(type, entries.toList())) } }
        }
    }

    // Restarts paging from the first page for every data type.
    private fun cacheAllTypes(): Completable {
        // These run before the three cacheWeightData calls below, because each call reads its
        // starting page as soon as it is made.
        cachedValues[WeightDataType.WEIGHT] = 1
        cachedValues[WeightDataType.FAT_MASS] = 1
        cachedValues[WeightDataType.MUSCLE_MASS] = 1

        return cacheWeightData(WeightDataType.WEIGHT)
            .d(cacheWeightData(WeightDataType.MUSCLE_MASS))
            .d(cacheWeightData(WeightDataType.FAT_MASS))
    }

    private fun WeightDataType.toPoolType(): Metric = when (this) {
        WeightDataType.WEIGHT -> Metric.WEIGHT_G
        WeightDataType.FAT_MASS -> Metric.FAT_PERCENT
        WeightDataType.MUSCLE_MASS -> Metric.MUSCLE_PERCENT
    }

    private fun fetchMeasures(type: WeightDataType, skipCache: Boolean) = when {
        // Forcing or missing pool data reloads all three types, not only the requested one, before
        // the publisher's measures are read.
        dataPool.hasData(type) && !skipCache -> weightDataPublisher.measures(type).g0()
        else -> cacheAllTypes()
            .f(weightDataPublisher.measures(type))
            .g0()
    }

    private fun combineWeightSelectionInfo(state: WeightDataState, data: WeightRangeDataSlice): WeightSelectionInfo {
        val selectedType = state.weightDataType
        val selectedIndex = state.selectedIndex

        val selectedRangeData = data.entriesOf(selectedType)
        // An out-of-range or negative index gives info carrying only the range and type. For
        // example, 3 entries with index 3 take this path.
        if (selectedRangeData.size <= selectedIndex || selectedIndex < 0) {
            val selectionInfo = WeightSelectionInfo(state.range, state.weightDataType)
            logger.debug("combineWeightSelectionInfo return 1, {}", selectionInfo)
            return selectionInfo
        }
        val selectedRangeInterval = selectedRangeData[selectedIndex]
        // For index 0 there is no previous entry, so this is null.
        val selectedRangePreviousData: WeightIntervalEntry? = selectedRangeData.getOrNull(selectedIndex - 1)
        val interval: Interval = selectedRangeInterval.interval

        // Each type's value comes from the entry whose interval equals the selected one. A type
        // with no matching interval yields null.
        return WeightSelectionInfo(
            state.range,
            state.weightDataType,
            selectedRangeInterval,
            findEntryForInterval(data.weight, interval).toKilogramValue(),
            findEntryForInterval(data.fatMass, interval).toWeightValue(),
            findEntryForInterval(data.muscleMass, interval).toWeightValue(),
            selectedRangePreviousData
        ).let {
            logger.debug("combineWeightSelectionInfo return 2, {}", it)
            it
        }
    }

    private fun WeightIntervalEntry?.toWeightValue() = this?.value

    /**
     * Divides by 1000, so a value of 72500 becomes 72.5, and null stays null.
     */
    private fun WeightIntervalEntry?.toKilogramValue() = this?.run { value / 1000.0 }

    private fun findEntryForInterval(weightIntervals: List<WeightIntervalEntry>, interval: Interval): WeightIntervalEntry? {
        // Equality on Interval compares start, end and chronology, and the first match in list
        // order is used.
        return LambdaUtils.findFirst(weightIntervals) { it.interval == interval }
    }
}
