/*
 * Keeps weight, fat-mass and muscle-mass measures in step between the remote measures service
 * reached through stdManager.userInfo and three local DAO tables. Reads from the server are
 * converted to WeightEntry, written to the table that matches their metric, and only then emitted.
 * Writes and deletes go to the server first and touch local rows only after the remote call
 * succeeds. Each local row passes through WeightHistoryConverter on the way in and out. Most
 * operations are lazy Rx sources subscribed on schedulers.io, so the blocking DAO calls run on
 * that scheduler rather than on the subscriber's thread.
 */
package com.torrodex.coach.data.gateway

import com.torrodex.coach.data.converter.WeightHistoryConverter
import com.torrodex.coach.data.local.AppDatabase
import com.torrodex.coach.data.local.UserPersister
import com.torrodex.coach.data.local.user.weight_log.fat.FatMassDao
import com.torrodex.coach.data.local.user.weight_log.muscle.MuscleMassDao
import com.torrodex.coach.data.local.user.weight_log.weight.WeightDao
import com.torrodex.coach.domain.Metric
import com.torrodex.coach.domain.entities.DCUserMeasure
import com.torrodex.coach.domain.entities.weight.model.BodyWeightEntry
import com.torrodex.coach.domain.entities.weight.model.WeightDataType
import com.torrodex.coach.domain.entities.weight.model.WeightEntry
import com.torrodex.coach.domain.entities.weight.model.WeightLoadResult
import com.torrodex.coach.domain.extensions.lazyLogger
import com.torrodex.coach.domain.gateways.WeightGatewayApi
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.sportstrackingdata.StdManager
import com.torrodex.coach.sportstrackingdata.entities.user.measure.StdMeasure
import com.torrodex.coach.sportstrackingdata.entities.user.measure.StdRecentMeasure
import com.torrodex.coach.sportstrackingdata.manager.param.FilterOrder
import com.torrodex.coach.sportstrackingdata.manager.param.MeasureFilter
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import org.joda.time.DateTime
import org.joda.time.LocalDate
import java.math.BigDecimal
import java.math.RoundingMode
import javax.inject.Inject

/**
 * Implements WeightGatewayApi over one AppDatabase, whose three DAOs are fetched lazily on first
 * use, and one remote user-info client, which is read from stdManager once at construction.
 */
class WeightGateway @Inject constructor(
    internal val appDatabase: AppDatabase,
    private val userPersister: UserPersister,
    internal val schedulers: SchedulersWrapper,
    stdManager: StdManager
) : WeightGatewayApi {
    private val log by lazyLogger()

    internal val stdUserInfo = stdManager.userInfo
    private val weightDao: WeightDao by lazy { appDatabase.weightDao() }
    private val fatMassDao: FatMassDao by lazy { appDatabase.fatMassDao() }
    private val muscleMassDao: MuscleMassDao by lazy { appDatabase.muscleMassDao() }

    companion object {
        /**
         * Number of newest weight rows read by loadRecentWeights(count), whatever count is asked
         * for, so at most 30 days can ever come back from the cache.
         */
        private const val PAGE_SIZE = 30
    }

    /**
     * Fetches one page for metricId, newest first, and drops items the converter turns into null.
     * The page is stored through saveWeights before it is emitted. The pagination numbers pass
     * through unchanged, so the caller asks for nextPage to continue.
     */
    override fun loadWeightsPage(pageNumber: Int, metricId: Short): Single<WeightLoadResult> =
        stdUserInfo
            .getMeasures(
                pageNumber,
                MeasureFilter.builder {
                    metricId(metricId)
                    sortDate(FilterOrder.DESCENDING)
                })
            .map { response ->
                log.debug("getMeasures response: {}", response)

                WeightLoadResult(
                    response.pagination.currentPage,
                    response.pagination.nextPage,
                    response.items.mapNotNull { WeightHistoryConverter.convertToWeightEntry(it) })
            }.flatMap { result ->
                saveWeights(result).andThen(Single.just(result))
            }
            .subscribeOn(schedulers.io)

    /**
     * Unlike the other loaders, no subscribeOn is applied here, so any threading comes from the
     * DAO's own Single or from the caller.
     */
    override fun loadCachedWeights(weightDataType: WeightDataType): Single<List<WeightEntry>> {
        return when (weightDataType) {
            WeightDataType.WEIGHT -> weightDao.getAll().map { localWeights ->
                localWeights.map(WeightHistoryConverter::convertFromDbWeight)
            }
            WeightDataType.FAT_MASS -> fatMassDao.getAll().map { localWeights ->
                localWeights.map(WeightHistoryConverter::convertFromDbFatMass)
            }
            WeightDataType.MUSCLE_MASS -> muscleMassDao.getAll().map { localWeights ->
                localWeights.map(WeightHistoryConverter::convertFromDbMuscleMass)
            }
        }
    }

    /**
     * Same flow as loadWeightsPage, fixed to page 1 of the weight metric; it also refreshes the
     * cache as a side effect.
     */
    override fun loadRecentWeights(): Single<WeightLoadResult> =
        stdUserInfo
            .getMeasures(
                1,
                MeasureFilter.builder {
                    metricId(Metric.WEIGHT_G.id)
                    sortDate(FilterOrder.DESCENDING)
                })
            .map { response ->
                WeightLoadResult(
                    response.pagination.currentPage,
                    response.pagination.nextPage,
                    response.items.mapNotNull { WeightHistoryConverter.convertToWeightEntry(it) })
            }.flatMap { result ->
                saveWeights(result).andThen(Single.just(result))
            }
            .subscribeOn(schedulers.io)

    /**
     * Keeps the newest row per day, takes the latest count days and returns them oldest first.
     * Example with count 3 and rows on days 1, 2, 2, 3, 4: sorting gives 4, 3, 2, 2, 1, distinctBy
     * keeps 4, 3 and the later day-2 row, take keeps those three, and reversed yields 2, 3, 4.
     */
    override fun loadRecentWeights(count: Int): Single<List<WeightEntry>> =
        weightDao.getLatest(PAGE_SIZE)
            .map { localWeights ->
                localWeights.sortedByDescending { it.dateTime }
                    .distinctBy { localWeight -> localWeight.date }
                    .map(WeightHistoryConverter::convertFromDbWeight)
                    .take(count)
                    .reversed()
            }
            .flatMap { weights ->
                if (weights.isEmpty()) {
                    // Only an empty cache goes to the server. The server sorts page 1 descending,
                    // so the same distinct, take and reverse steps apply, and that call also
                    // stores the page locally.
                    loadRecentWeights().map { result ->
                        result.items
                            .distinctBy { it.date.toLocalDate() }
                            .take(count)
                            .reversed()
                    }
                } else {
                    Single.just(weights)
                }
            }
            .subscribeOn(schedulers.io)

    /**
     * Gathers every stored row of the three kinds for one date; each list may be empty.
     */
    override fun loadBodyEntry(date: LocalDate): Single<BodyWeightEntry> =
        Single.fromCallable {
            val weights = weightDao.getWeights(date)
                .map(WeightHistoryConverter::convertFromDbWeight)

            val fatMasses = fatMassDao.getFatMasses(date)
                .map(WeightHistoryConverter::convertFromDbFatMass)

            val muscleMasses = muscleMassDao.getMuscleMasses(date)
                .map(WeightHistoryConverter::convertFromDbMuscleMass)

            BodyWeightEntry(date, weights, fatMasses, muscleMasses)
        }.subscribeOn(schedulers.io)

    override fun loadLatestValues(): Single<BodyWeightEntry> =
        Single.fromCallable {
            // A null latest row becomes an empty list, not a failure. The entry is dated today,
            // not by the rows' own dates.
            val latestWeight = weightDao.getLatestWeight()?.let { val entry = WeightHistoryConverter.convertFromDbWeight(it); listOf(entry) } ?: emptyList()
            val latestFatMass = fatMassDao.getLatestMass()?.let { val entry = WeightHistoryConverter.convertFromDbFatMass(it); listOf(entry) } ?: emptyList()
            val latestMuscleMass = muscleMassDao.getLatestMass()?.let { val entry = WeightHistoryConverter.convertFromDbMuscleMass(it); listOf(entry) } ?: emptyList()
            BodyWeightEntry(LocalDate.now(), latestWeight, latestFatMass, latestMuscleMass)
        }.subscribeOn(schedulers.io)

    /**
     * The recent-measures call, the upload and the local writes all wait for subscription and
     * run on the io scheduler.
     */
    override fun saveWeight(valueGrams: Int, date: LocalDate): Completable {
        // Reuses the first recent measure that has the weight metric by updating it; with none, a
        // new measure is created.
        return stdUserInfo
            .getRecentMeasures()
            .flatMapCompletable { recent ->
                createOrUpdate(recent, date, valueGrams)
            }
            .subscribeOn(schedulers.io)
    }

    override fun saveValuesForDate(
        date: LocalDate,
        weight: WeightEntry,
        fatMass: WeightEntry?,
        muscleMass: WeightEntry?
    ): Completable {
        // Local copies that the map step can replace. The map step runs before the callable in
        // flatMap, so the uploads see the adjusted ids.
        var weight = weight
        var fatMass = fatMass
        var muscleMass = muscleMass

        return loadBodyEntry(date).map { bodyWeightEntry ->
            // new entries take the id of an entry already stored for that date
            if (weight.id == -1) {
                bodyWeightEntry.weights.firstOrNull()?.id?.let {
                    weight = weight.copy(id = it)
                }
            }

            if (fatMass?.id == -1) {
                bodyWeightEntry.fatMasses.firstOrNull()?.id?.let {
                    fatMass = fatMass?.copy(id = it)
                }
            }

            if (muscleMass?.id == -1) {
                bodyWeightEntry.muscleMasses.firstOrNull()?.id?.let {
                    muscleMass = muscleMass?.copy(id = it)
                }
            }
        }.flatMap {

            // The Completables are only built here. concat later runs them one by one, weight
            // first and then fat and muscle, and an error stops the rest.
            Single.fromCallable {
                val updatesList = mutableListOf<Completable>()

                // If the converter gives null, uploadWeight completes empty, and
                // flatMapCompletable then completes without saving anything.
                updatesList.add(uploadWeight(weight).flatMapCompletable { uploadedWeight ->
                    saveEntry(uploadedWeight)
                })

                fatMass?.let {
                    updatesList.add(uploadWeight(it)
                        .doOnSuccess { log.debug("uploadedFatMass") }
                        .flatMapCompletable { uploadedFatMass ->
                            saveEntry(uploadedFatMass)
                        })
                }

                muscleMass?.let {
                    updatesList.add(uploadWeight(it)
                        .doOnSuccess { log.debug("uploadedMuscleMass") }
                        .flatMapCompletable { uploadedWeight ->
                            saveEntry(uploadedWeight)
                        })
                }

                updatesList
            }
        }
            .flatMapCompletable { Completable.concat(it) }
            .subscribeOn(schedulers.io)
    }

    /**
     * The DAO reads in defer run on the io scheduler, because subscribeOn is applied outside.
     * Local rows are removed only after every remote delete succeeds. Rows with id -1 were never
     * uploaded, so they are skipped remotely.
     */
    override fun deleteBodyEntry(date: LocalDate): Completable {
        return Completable.defer {
            val updatesList = mutableListOf<Completable>()

            weightDao.getWeights(date).map { it.id }.forEach {
                if (it != -1) updatesList.add(stdUserInfo.deleteMeasure(it))
            }

            fatMassDao.getFatMasses(date).map { it.id }.forEach {
                if (it != -1) updatesList.add(stdUserInfo.deleteMeasure(it))
            }

            muscleMassDao.getMuscleMasses(date).map { it.id }.forEach {
                if (it != -1) updatesList.add(stdUserInfo.deleteMeasure(it))
            }

            Completable.concat(updatesList)
                .andThen(
                    Completable.fromAction {
                        // One transaction, so the three tables for this date are cleared together
                        // or not at all.
                        appDatabase.runInTransaction {
                            weightDao.removeWeights(date)
                            fatMassDao.removeMasses(date)
                            muscleMassDao.removeMasses(date)
                        }
                    }
                )
        }.subscribeOn(schedulers.io)
    }

    /**
     * Wipes only the local tables and sends nothing to the server.
     */
    override fun clearAll(): Completable =
        Completable.fromAction {
            appDatabase.runInTransaction {
                weightDao.clearAll()
                fatMassDao.clearAll()
                muscleMassDao.clearAll()
            }
        }.subscribeOn(schedulers.io)

    /**
     * The first branch updates the existing recent measure at this date with the current time of
     * day; the other branch creates a measure for the bare date. The server's answer is stored in
     * the weight table, unless the converter gives null, and is then handed to userPersister.
     */
    private fun createOrUpdate(
        recent: List<StdRecentMeasure>,
        date: LocalDate,
        valueGrams: Int
    ): Completable {
        val notify = recent.firstOrNull { it.metricId == Metric.WEIGHT_G.id }
        val request = if (notify != null) {
            stdUserInfo.updateMeasure(
                notify.id,
                Metric.WEIGHT_G.id,
                valueGrams,
                date.toDateTimeAtCurrentTime()
            )
        } else {
            stdUserInfo.createMeasure(
                Metric.WEIGHT_G.id,
                valueGrams,
                date
            )
        }

        return request.map { stdMeasure ->
            stdMeasure to
                    WeightHistoryConverter.convertToWeightEntry(stdMeasure)
        }.flatMap { (stdMeasure, weightEntry) ->
            Completable.fromCallable {
                weightEntry?.let {
                    weightDao.insertWeight(WeightHistoryConverter.convertToDbWeight(it))
                }
            }.andThen(Single.just(stdMeasure))
        }.flatMapCompletable { updatedRecentMeasure ->
            userPersister.setUserWeight(toDCWeightMeasure(updatedRecentMeasure))
        }
    }

    /**
     * Converts grams to a float with one decimal, rounded half up: 72350 becomes 72.35 and then
     * 72.4. A missing updatedAt falls back to the current time.
     */
    private fun toDCWeightMeasure(stdMeasure: StdMeasure) =
        DCUserMeasure(
            BigDecimal.valueOf(stdMeasure.value / 1000.0).setScale(1, RoundingMode.HALF_UP).toFloat(),
            stdMeasure.id,
            stdMeasure.updatedAt ?: DateTime.now()
        )


    /**
     * defer makes the choice between update and create at subscription time from the entry's id,
     * where -1 means create. A null conversion of the server's reply turns into an empty Maybe.
     */
    internal fun uploadWeight(weight: WeightEntry): Maybe<WeightEntry> =
        Single.defer {
            if (weight.id != -1) {
                stdUserInfo
                    .updateMeasure(
                        weight.id,
                        weight.metric.id,
                        weight.value
                    )
            } else {
                stdUserInfo
                    .createMeasure(
                        weight.metric.id,
                        weight.value,
                        weight.date.toLocalDate()
                    )
            }
        }
            .flatMapMaybe { stdMeasure ->
                Maybe.fromCallable { WeightHistoryConverter.convertToWeightEntry(stdMeasure) }
            }

    /**
     * The first item's metric picks the table for the whole list. An empty list is only logged,
     * and a metric other than the three handled here is logged and not stored.
     */
    private fun saveWeights(weightLoadResult: WeightLoadResult): Completable =
        Completable.fromAction {
            val currentMetric = weightLoadResult.items.firstOrNull()?.metric
            if (currentMetric == null) {
                log.debug("empty items, nothing to save")
            } else {
                when (currentMetric) {
                    Metric.WEIGHT_G -> {
                        weightDao.insertWeights(weightLoadResult.items.map(
                            WeightHistoryConverter::convertToDbWeight))
                    }
                    Metric.FAT_PERCENT -> {
                        fatMassDao.insertMasses(weightLoadResult.items.map(
                            WeightHistoryConverter::convertToDbFatMass))
                    }
                    Metric.MUSCLE_PERCENT -> {
                        muscleMassDao.insertMasses(weightLoadResult.items.map(
                            WeightHistoryConverter::convertToDbMuscleMass))
                    }
                    else -> {
                        log.warn("Unsupported metric, {}", currentMetric)
                    }
                }
            }
        }

    /**
     * Routes a single entry to the table for its own metric; any other metric is logged and
     * dropped without an error.
     */
    internal fun saveEntry(entry: WeightEntry): Completable =
        Completable.fromAction {
            when (entry.metric) {
                Metric.WEIGHT_G ->
                    weightDao.insertWeight(WeightHistoryConverter.convertToDbWeight(entry))
                Metric.MUSCLE_PERCENT ->
                    muscleMassDao.insertMass(WeightHistoryConverter.convertToDbMuscleMass(entry))
                Metric.FAT_PERCENT ->
                    fatMassDao.insertMass(WeightHistoryConverter.convertToDbFatMass(entry))
                else -> log.warn("weight gateway can't save entry for {}", entry.metric)
            }
        }
}
