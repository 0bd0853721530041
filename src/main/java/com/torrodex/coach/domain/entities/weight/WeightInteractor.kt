package com.torrodex.coach.domain.entities.weight

import com.torrodex.coach.domain.Metric
import com.torrodex.coach.domain.action.ActionPool
import com.torrodex.coach.domain.action.model.DelayedAction
import com.torrodex.coach.domain.action.model.DelayedActionType
import com.torrodex.coach.domain.di.PrimitiveWrapper
import com.torrodex.coach.domain.entities.weight.entity.WeightDataPool
import com.torrodex.coach.domain.entities.weight.entity.WeightDataPublisher
import com.torrodex.coach.domain.entities.weight.model.NoSelectedEntryException
import com.torrodex.coach.domain.entities.weight.model.WeightData
import com.torrodex.coach.domain.entities.weight.model.WeightDataState
import com.torrodex.coach.domain.entities.weight.model.WeightDataType
import com.torrodex.coach.domain.entities.weight.model.WeightEntry
import com.torrodex.coach.domain.entities.weight.model.WeightIntervalEntry
import com.torrodex.coach.domain.entities.weight.model.WeightRange
import com.torrodex.coach.domain.entities.weight.model.WeightRangeDataSlice
import com.torrodex.coach.domain.entities.weight.model.WeightSelectionInfo
import com.torrodex.coach.domain.error.strategy.ErrorHandlingHelper
import com.torrodex.coach.domain.extensions.lazyLogger
import com.torrodex.coach.domain.gateways.ErrorClassifierApi
import com.torrodex.coach.domain.gateways.WeightGatewayApi
import com.torrodex.coach.domain.user.UserManager
import com.torrodex.coach.domain.user.UserStateInteractor
import com.torrodex.coach.domain.utils.LambdaUtils
import com.torrodex.coach.domain.utils.Pair
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.functions.Function3
import java.util.concurrent.ConcurrentHashMap
import org.joda.time.Interval
import org.joda.time.LocalDate
import toothpick.InjectConstructor

/**
 * With cache & entry selection logic.
 *
 * [WeightInteractor] acts as a helper class, that can fully abstract all caching and pagination of weight data,
 * by combining [WeightGatewayApi.loadWeightsPage], [WeightGatewayApi.loadCachedWeights] and [WeightDataPool].
 *
 * So [WeightInteractor] can be responsible for :
 *   - caching all weight data,
 *   - loading single data,
 *   - providing results either as FLOWABLE or ONE SHOT methods,
 *   - emitting/accepting weight data changes/intents via [WeightDataPool] & [WeightDataPublisher],
 *
 * One can get, set weight data via :
 *  - [currentWeightDataState]/[observeWeightDataState], [loadSelectedDate]
 */
@InjectConstructor
class WeightInteractor(
    private val weightGateway: WeightGatewayApi,
    private val userManager: UserManager,
    private val userInteractor: UserStateInteractor,
    private val dataPool: WeightDataPool,
    private val weightDataPublisher: WeightDataPublisher,
    private val actionPool: ActionPool,
    errorClassifier: ErrorClassifierApi
) {

    private val log by lazyLogger(TAG)
    /**
     * Holds the next page to fetch per data type. An absent key means that type has no further
     * page.
     */
    private val pageMap = ConcurrentHashMap<WeightDataType, Int>()

    private val errorHandling = ErrorHandlingHelper(TAG, errorClassifier)
    private val dataTransformer = WeightDataTransformer()

    /**
     * Loads the latest weights, without caching.
     * Falls back to empty list if user is logged out
     */
    fun loadLatestWeights(): Single<List<WeightEntry>> {
        // A logged-out user gets an empty list instead of a gateway call.
        return userInteractor.continueIfAuthorizedOrFallback(
            { weightGateway.loadRecentWeights(LATEST_WEIGHTS_COUNT) },
            { emptyList() }
        )
            .onErrorResumeNext { error -> errorHandling.resumeSingle(error, "loadLatestWeights()") }
    }


    /**
     * Loads single weight data.
     * This method will skip [cacheAllWeightData] if requested [type] is already loaded among [WeightDataPool],
     * unless [force] is passed as param.
     */
    fun loadMeasures(type: WeightDataType, force: Boolean): Single<WeightData> {
        return Single.defer {
            // Inside defer, isLoaded is checked at subscription time, not when loadMeasures is
            // called.
            return@defer if (dataPool.isLoaded(type) && !force) {
                weightDataPublisher.observeWeightData(type).firstOrError()
            } else {
                cacheAllWeightData()
                    .andThen(weightDataPublisher.observeWeightData(type))
                    .firstOrError()
            }
        }
            .onErrorResumeNext { error -> errorHandling.resumeSingle(error, "loadMeasures()") }
    }


    /**
     * Observes weight data state & effective ranges.
     */
    fun observeWeightSelectionInfo(): Flowable<WeightSelectionInfo> {
        return weightDataPublisher.observeWeightDataState()
            .doOnNext { log.debug("[SELECTION INFO] observeWeightDataState {}", it) }
            .switchMapSingle { state -> loadWeightRangeDataSlice(state) }
            .map { pair -> combineWeightSelectionInfo(pair.first, pair.second) }
    }

    /**
     * Selects a given range, taking effect through data pool
     */
    fun selectRange(weightRange: WeightRange): Completable {
        return Completable.fromAction {
            dataPool.acceptRange(weightRange)
        }
    }

    /**
     * Returns upscaled range from current data range, and selects it (if data scaled)
     */
    fun upscaleRange(): Single<WeightRange> {
        return weightDataPublisher.currentWeightDataState()
            .map { state -> state.range }
            .map { originalRange ->
                val scaledRange = originalRange.next()
                // This is a reference comparison. The range is only accepted when next()
                // returns a different instance, so returning the same instance is how "no further
                // scaling" is signalled.
                if (scaledRange !== originalRange) {
                    dataPool.acceptRange(scaledRange)
                }
                scaledRange
            }
    }

    /**
     * Returns downscaled range from current data range, and selects it (if data scaled)
     */
    fun downscaleRange(): Single<WeightRange> {
        return weightDataPublisher.currentWeightDataState()
            .map { state -> state.range }
            .map { originalRange ->
                val scaledRange = originalRange.previous()
                // This is a reference comparison, as in upscaleRange. An unchanged instance is
                // returned without touching the pool.
                if (scaledRange !== originalRange) {
                    dataPool.acceptRange(scaledRange)
                }
                scaledRange
            }
    }


    /**
     * Selects a new index, accepting it to data pool
     */
    fun selectIndex(index: Int): Completable {
        return Completable.fromAction {
            // A negative index completes without changing the selection.
            if (index >= 0) {
                dataPool.acceptSelectedIndex(index)
            }
        }
    }

    /**
     * Selects a new data type. If selected data type is not cached, it will be first cached, and then selected.
     */
    fun selectDataType(dataType: WeightDataType): Completable {
        // isLoaded is read when this method is called. cacheWeightData does not reset pageMap, so
        // it starts from the stored page, or from 1.
        return if (!dataPool.isLoaded(dataType)) {
            cacheWeightData(dataType)
                .andThen(
                    Completable.fromAction {
                        dataPool.acceptDataType(dataType)
                    }
                )
        } else {
            Completable.fromAction {
                dataPool.acceptDataType(dataType)
            }
        }
    }

    /**
     * Loads current weight date of the selected weight entry.
     * Meant for single time usage, as it's not bound to any flow
     */
    fun loadSelectedDate(): Single<LocalDate> {
        return weightDataPublisher.currentWeightDataState()
            .flatMap { state -> loadSelectedDate(state) }
            .map {
                // An empty selection surfaces as NoSelectedEntryException, which then goes through
                // errorHandling.
                if (it.isEmpty) {
                    throw NoSelectedEntryException()
                } else {
                    it.value
                }
            }
            .onErrorResumeNext { error -> errorHandling.resumeSingle(error, "loadSelectedDate()") }
    }

    /**
     * Exposes delete of body entry.
     * You should use it if user decided to delete entry.
     *
     * It triggers user refresh, delayed action for WeightsChanged
     */
    fun deleteBodyEntry(date: LocalDate): Completable {
        // The action is queued and the user refreshed only after the delete succeeds. Any failure
        // skips the remaining steps.
        return weightGateway.deleteBodyEntry(date)
            .andThen(Completable.fromAction {
                actionPool.addAction(DelayedAction(DelayedActionType.WEIGHTS_CHANGED))
            })
            .andThen(userManager.forceRefreshUser())
            .onErrorResumeNext { error -> errorHandling.resumeCompletable(error, "deleteBodyEntry()") }
    }

    /**
     * Loads current weight date of the selected weight entry.
     *
     * [state] : weight state , containing selected index & range
     */
    private fun loadSelectedDate(
        state: WeightDataState
    ): Single<PrimitiveWrapper<LocalDate>> {
        return weightDataPublisher.currentWeightData(state.weightDataType)
            .map { weightData ->
                weightData
                    .entriesFor(state.range)
                    .takeIf { it.isNotEmpty() && it.size > state.selectedIndex }?.get(state.selectedIndex)
                    ?.let { PrimitiveWrapper.of(it.interval.start.toLocalDate()) }
                    ?: PrimitiveWrapper.empty()
            }
    }

    /**
     * Combines [WeightDataState] & [WeightRangeDataSlice] to a single method for easier consumption
     */
    private fun combineWeightSelectionInfo(state: WeightDataState, rangeSlice: WeightRangeDataSlice): WeightSelectionInfo {
        val dataType = state.weightDataType
        val index = state.selectedIndex

        val byType = rangeSlice.entriesFor(dataType)

        // When the index is out of bounds or the slice is empty, the info carries only the range
        // and type, with no entry or values.
        return if (byType.size > index && index >= 0) {
            val mainEntry = byType[index]
            // This is null for the first entry (index 0).
            val previousEntry = byType.getOrNull(index - 1)

            val itemInterval = mainEntry.interval
            val effectiveRange = state.range
            val dataType = state.weightDataType

            // Measures are matched to the selected entry by exact interval equality. A type with
            // no entry for that interval yields a null value.
            val weightEntry = findByInterval(rangeSlice.weight, itemInterval)
            val weight = extractWeightValue(weightEntry)

            val fatEntry = findByInterval(rangeSlice.fatMass, itemInterval)
            val fat = extractValue(fatEntry)

            val muscleEntry = findByInterval(rangeSlice.muscleMass, itemInterval)
            val muscle = extractValue(muscleEntry)

            WeightSelectionInfo(effectiveRange, dataType, mainEntry, weight, fat, muscle, previousEntry)
                .also { log.debug("combineWeightSelectionInfo return 2, {}",it) }
        } else {
            WeightSelectionInfo(state.range, state.weightDataType)
                .also { log.debug("combineWeightSelectionInfo return 1, {}",it) }
        }
    }

    private fun extractWeightValue(entry: WeightIntervalEntry?): Double? {
        // Weight values are divided by 1000, e.g. 72500 becomes 72.5. Fat and muscle values pass
        // through unchanged.
        return entry?.value?.div(1000.0)
    }

    private fun extractValue(entry: WeightIntervalEntry?): Double? {
        return entry?.value
    }

    private fun findByInterval(entries: List<WeightIntervalEntry>, interval: Interval): WeightIntervalEntry? {
        return LambdaUtils.find(entries) { it.interval == interval }
    }

    /**
     * Creates a slice of range & data,
     * to be further used by flow combining [observeWeightDataState] with [Flowable.switchMapSingle]
     */
    private fun loadWeightRangeDataSlice(dataState: WeightDataState): Single<Pair<WeightDataState, WeightRangeDataSlice>> {
        val range = dataState.range
        // Takes one snapshot of all three types, and all three must emit before a slice is
        // produced. Each one is cut to the range of the state being processed.
        return Single.zip(
            weightDataPublisher.currentWeightData(WeightDataType.WEIGHT),
            weightDataPublisher.currentWeightData(WeightDataType.FAT_MASS),
            weightDataPublisher.currentWeightData(WeightDataType.MUSCLE_MASS),
            Function3 { weightData, fatData, muscleData ->
                return@Function3 Pair(
                    dataState,
                    WeightRangeDataSlice(
                        range,
                        weightData.entriesFor(range),
                        fatData.entriesFor(range),
                        muscleData.entriesFor(range)
                    )
                )
            }
        )
    }

    /**
     * Pre fetches all weight data, resetting [pageMap] to the first page of every data type.
     */
    private fun cacheAllWeightData(): Completable {
        // Every type restarts at page 1, so a forced reload refetches all pages rather than
        // resuming from a stored nextPage. The types then load one after another, and a failure
        // stops the rest.
        pageMap[WeightDataType.WEIGHT] = 1
        pageMap[WeightDataType.FAT_MASS] = 1
        pageMap[WeightDataType.MUSCLE_MASS] = 1
        return cacheWeightData(WeightDataType.WEIGHT)
            .andThen(cacheWeightData(WeightDataType.MUSCLE_MASS))
            .andThen(cacheWeightData(WeightDataType.FAT_MASS))
    }

    /**
     * Caches weight data, starting from the page stored in [pageMap]
     */
    private fun cacheWeightData(weightDataType: WeightDataType): Completable {
        // Requests the page stored in pageMap, or page 1 if none, then stores the next page or
        // removes the entry when the server reports no further page.
        return weightGateway.loadWeightsPage(pageMap[weightDataType] ?: 1, weightDataType.toMetric().id)
            .flatMapCompletable { weightResults ->
                Completable.fromAction {
                    if (weightResults.nextPage != null) {
                        pageMap[weightDataType] = weightResults.nextPage
                    } else {
                        pageMap.remove(weightDataType)
                    }
                }
            }
            .andThen(Completable.defer {
                // The defer makes pageMap be read after the page just loaded has been stored.
                // Without it the check would run once at assembly and the recursion would not
                // follow nextPage.
                if (pageMap[weightDataType] != null) {
                    cacheWeightData(weightDataType)
                } else {
                    // Only reached once every page has been fetched, so the pool receives the full
                    // cached list for this type in one putData call.
                    weightGateway.loadCachedWeights(weightDataType) // Load all cached data after all pages
                        .flatMapCompletable { entries ->
                            Completable.fromAction {
                                // Cached entries are reversed before transformation, so the pool
                                // gets them in the opposite order to the one loadCachedWeights
                                // returns.
                                dataPool.putData(dataTransformer.transform(weightDataType, entries.reversed()))
                            }
                        }
                }
            })
    }


    private fun WeightDataType.toMetric(): Metric {
        return when (this) {
            // The metric id selects which series loadWeightsPage returns for each type.
            WeightDataType.WEIGHT -> Metric.WEIGHT_G
            WeightDataType.FAT_MASS -> Metric.FAT_PERCENT
            WeightDataType.MUSCLE_MASS -> Metric.MUSCLE_PERCENT
        }
    }

    fun observeWeightDataState(): Flowable<WeightDataState> {
        return weightDataPublisher.observeWeightDataState()
    }

    fun currentWeightDataState(): Single<WeightDataState> {
        return weightDataPublisher.currentWeightDataState()
    }

    companion object {
        private const val TAG = "WeightInteractor"

        /**
         * Number of entries loadLatestWeights requests.
         */
        private const val LATEST_WEIGHTS_COUNT = 3
    }
}
