/*
 * Keeps body weight, fat percentage and muscle percentage in step between a remote measure service
 * (reached through `stdManager.userInfo`) and three local record tables. Reads come from the local
 * tables. Writes first go to the remote service, and the measure it returns is then written
 * locally. Remote ids travel on each entry, with -1 marking an entry that has no remote measure
 * yet. Most public methods build their work lazily and subscribe on the io scheduler, so database
 * and network calls run off the caller's thread.
 */
package com.torrodex.coach.articles.gateway

import com.torrodex.coach.domain.entities.DCUserMeasure
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.articles.contract.WeightRepository
import com.torrodex.coach.articles.converters.UserRepository
import com.torrodex.coach.articles.history2.HistoryStore
import com.torrodex.coach.articles.mapping.MeasureMapper
import com.torrodex.coach.domain.Metric
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.SingleSource
import com.torrodex.coach.articles.schedule.EntryDao
import com.torrodex.coach.articles.support.lazyLogger
import com.torrodex.coach.articles.weight3.BodyWeightEntry
import com.torrodex.coach.domain.entities.weight.model.WeightDataType
import com.torrodex.coach.domain.entities.weight.model.WeightEntry
import com.torrodex.coach.articles.weight3.WeightLoadResult
import com.torrodex.coach.articles.weightmeasures.LogEntryDao
import com.torrodex.coach.data.local.AppDatabase
import com.torrodex.coach.sportstrackingdata.StdManager
import com.torrodex.coach.sportstrackingdata.entities.user.measure.StdMeasure
import com.torrodex.coach.sportstrackingdata.entities.user.measure.StdRecentMeasure
import com.torrodex.coach.sportstrackingdata.manager.param.FilterOrder
import com.torrodex.coach.sportstrackingdata.manager.param.MeasureFilter
import org.joda.time.DateTime
import org.joda.time.LocalDate
import java.math.BigDecimal
import java.math.RoundingMode

class WeightRepositoryImpl(
    private val database: AppDatabase,
    private val userPersister: UserRepository,
    private val schedulers: SchedulersWrapper,
    stdManager: StdManager
): WeightRepository {

    /**
     * Created on first access through the `lazyLogger` delegate.
     */
    private val logger by lazyLogger()

    /**
     * Every remote create, update, delete and page query in this class goes through this object.
     */
    private val userManager = stdManager.userInfo

    /**
     * The three DAOs are resolved from the database only on first use, so building the repository
     * does not touch the database.
     */
    private val weightRecordDao: LogEntryDao by lazy { database.weightRecordDao() }

    private val fatMassRecordDao: HistoryStore by lazy { database.fatMassRecordDao() }

    private val muscleMassRecordDao: EntryDao by lazy { database.muscleMassRecordDao() }

    /**
     * Divides the stored value by 1000 and rounds to one decimal place, half up. For example,
     * 72345 becomes 72.3 and 72350 becomes 72.4. A missing `updatedAt` falls back to the current
     * time.
     */
    private fun StdMeasure.toMeasureValue(): DCUserMeasure<Float> {
        return DCUserMeasure(
            value = BigDecimal.valueOf((this.value / 1000.0))
                .setScale(1, RoundingMode.HALF_UP)
                .toFloat(),
            measureUrl = this.id,
            updatedAt = this.updatedAt ?: DateTime.now()
        )
    }

    /**
     * An update sends no date, so the remote measure keeps its date. Only a create passes the
     * entry's date.
     */
    private fun createOrUpdateMeasure(weight: WeightEntry): SingleSource<StdMeasure> {
        // An id of -1 means the entry has no remote measure yet
        return when (weight.id) {
            -1 -> userManager.createMeasure(weight.metric.code, weight.value, weight.date.toLocalDate())
            else -> userManager.updateMeasure(weight.id, weight.metric.code, weight.value)
        }
    }

    /**
     * Reuses the first recent measure whose `metricId` is the weight metric, so repeated calls
     * update that measure instead of creating new ones. The returned measure is kept next to its
     * mapped form so it can both be stored locally and be passed to `setDedicatedWeight` once
     * converted by `toMeasureValue`.
     */
    private fun createOrUpdateMeasure(recent: List<StdRecentMeasure>, date: LocalDate, valueGrams: Int): Completable {
        val existing = recent.firstOrNull { it.metricId == Metric.WEIGHT_G.code }
        return when {
            existing != null -> userManager.updateMeasure(existing.id, Metric.WEIGHT_G.code, valueGrams, date.j0())
            else -> userManager.createMeasure(Metric.WEIGHT_G.code, valueGrams, date)
        }
            .L { it to MeasureMapper.stdMeasureToMeasure(it) }
            .C { (measure, f) ->
                Completable.fromCallable {
                    // The mapper can yield null, and then no local row is written.
                    f?.let {
                        weightRecordDao.insert(MeasureMapper.measureToDbWeight(it))
                    }
                }.i(Single.just(measure))
            }
            .D { userPersister.setDedicatedWeight(it.toMeasureValue()) }
    }

    private fun saveWeightEntry(weight: WeightEntry): Single<WeightEntry> {
        // `defer` makes the remote call only on subscription, not when `saveWeightEntry` is
        // called.
        return Single.defer { createOrUpdateMeasure(weight) }
            .map {
                MeasureMapper.stdMeasureToMeasure(it)
            }
    }

    /**
     * Sends the entry to the table for its metric. Any other metric is only logged, and the
     * Completable still finishes without error.
     */
    private fun saveEntry(entry: WeightEntry): Completable {
        return Completable.fromAction {
            when(entry.metric) {
                Metric.WEIGHT_G -> weightRecordDao.insert(MeasureMapper.measureToDbWeight(entry))
                Metric.FAT_PERCENT -> fatMassRecordDao.insert(MeasureMapper.measureToDbFat(entry))
                Metric.MUSCLE_PERCENT -> muscleMassRecordDao.insert(MeasureMapper.measureToDbMuscle(entry))
                else -> logger.warn("weight gateway can't save entry for {}", entry.metric)
            }
        }
    }

    private fun saveLoadResult(weightLoadResult: WeightLoadResult): Completable {
        return Completable.fromAction {
            val items = weightLoadResult.items
            // The metric of the first item picks the table for the whole batch, so every item is
            // written as that metric whatever its own metric is.
            val metric = if (items.isEmpty()) null else items[0].metric
            when (metric) {
                null -> logger.debug("empty items, nothing to save")
                Metric.WEIGHT_G -> {
                    val records = items.map { MeasureMapper.measureToDbWeight(it) }
                    weightRecordDao.insertAll(records)
                }

                Metric.FAT_PERCENT -> {
                    val records = items.map { MeasureMapper.measureToDbFat(it) }
                    fatMassRecordDao.insertAll(records)
                }

                Metric.MUSCLE_PERCENT -> {
                    val records = items.map { MeasureMapper.measureToDbMuscle(it) }
                    muscleMassRecordDao.insertAll(records)
                }

                else -> logger.warn("Unsupported metric, {}", metric)
            }
        }
    }

    /**
     * Empties all three local record tables, one after another in a single block, on the io
     * scheduler.
     */
    override fun getWeightSummary(): Completable {
        return Completable.fromAction {
            database.A {
                weightRecordDao.clear()
                fatMassRecordDao.clear()
                muscleMassRecordDao.clear()
            }
        }.subscribeOn(schedulers.io)
    }

    /**
     * Each list holds at most one item: the latest record of its table, or nothing when the table
     * is empty. The entry is always dated today, whatever the dates of the records.
     */
    override fun getWeights(): Single<BodyWeightEntry> {
        return Single.fromCallable {
            val weight = weightRecordDao.getLatest()
                ?.let { listOf(MeasureMapper.weightToMeasure(it)) }
                .orEmpty()
            val fatMass = fatMassRecordDao.getLatest()
                ?.let { listOf(MeasureMapper.fatPercentToMeasure(it)) }
                .orEmpty()
            val muscleMass = muscleMassRecordDao.getLatest()
                ?.let { listOf(MeasureMapper.musclePercentToMeasure(it)) }
                .orEmpty()
            BodyWeightEntry(LocalDate.now(), weight, fatMass, muscleMass)
        }.subscribeOn(schedulers.io)
    }

    /**
     * Returns every local record stored for the given date, with each metric in its own list. A
     * date with no records gives three empty lists.
     */
    override fun getWeightOn(date: LocalDate): Single<BodyWeightEntry> {
        return Single.fromCallable {
            BodyWeightEntry(
                date = date,
                weights = weightRecordDao.getForDate(date).map { MeasureMapper.weightToMeasure(it) },
                fatMasses = fatMassRecordDao.getForDate(date).map { MeasureMapper.fatPercentToMeasure(it) },
                muscleMasses = muscleMassRecordDao.getByDate(date).map { MeasureMapper.musclePercentToMeasure(it) },
            )
        }.subscribeOn(schedulers.io)
    }

    /**
     * Reads the local rows when subscribed and collects a remote delete for each row whose id is
     * not -1. Rows that were never uploaded get no remote call.
     */
    override fun deleteWeight(date: LocalDate): Completable {
        return Completable.defer {
            val actions = mutableListOf<Completable>().apply {
                weightRecordDao.getForDate(date)
                    .map { it.entryId }
                    .filter { it != -1 }
                    .forEach { add(userManager.deleteMeasure(it)) }
                fatMassRecordDao.getForDate(date)
                    .map { it.id }
                    .filter { it != -1 }
                    .forEach { add(userManager.deleteMeasure(it)) }
                muscleMassRecordDao.getByDate(date)
                    .map { it.id }
                    .filter { it != -1 }
                    .forEach { add(userManager.deleteMeasure(it)) }

            }
            // The deletes run together. If there are none, the merge completes at once. If one
            // fails, the merge fails with that error.
            Completable.merge(actions)
                .d(
                    Completable.fromAction {
                        database.A {
                            weightRecordDao.countForDate(date)
                            fatMassRecordDao.countForDate(date)
                            muscleMassRecordDao.countByDate(date)
                        }
                    }
                )
        }.subscribeOn(schedulers.io)
    }

    /**
     * Reads all local rows of the chosen type and maps them to `WeightEntry`. Unlike the other
     * reads, no scheduler is set here.
     */
    override fun getWeightsByType(weightDataType: WeightDataType): Single<List<WeightEntry>> {
        return when(weightDataType) {
            WeightDataType.WEIGHT ->
                weightRecordDao.getAll().L { weights -> weights.map { MeasureMapper.weightToMeasure(it) } }
            WeightDataType.FAT_MASS ->
                fatMassRecordDao.getAll().L { weights -> weights.map { MeasureMapper.fatPercentToMeasure(it) } }
            WeightDataType.MUSCLE_MASS ->
                muscleMassRecordDao.getAll().L { weights -> weights.map { MeasureMapper.musclePercentToMeasure(it) } }
        }
    }

    /**
     * Asks for one page of the given metric, newest first. Items the mapper cannot convert are
     * dropped. The page is stored locally before it is emitted, so a failed local write fails the
     * whole call.
     */
    override fun getWeightPage(pageNumber: Int, metricId: Short): Single<WeightLoadResult> {
        val filter = MeasureFilter.builder {
            this.metricId(metricId)
            this.sortDate(FilterOrder.DESCENDING)
        }
        return userManager.getMeasures(pageNumber, filter)
            .L {
                logger.debug("getMeasures response: {}", it)
                WeightLoadResult(
                    currentPage = it.pagination.currentPage,
                    nextPage = it.pagination.nextPage,
                    items = it.items.mapNotNull { MeasureMapper.stdMeasureToMeasure(it) }
                )
            }
            .C { weightResult ->
                saveLoadResult(weightResult).i(Single.just(weightResult))
            }
            .subscribeOn(schedulers.io)
    }

    override fun saveWeight2(
        date: LocalDate,
        weight: WeightEntry,
        fatMass: WeightEntry?,
        muscleMass: WeightEntry?
    ): Completable {
        // These are vars so the lookup step below can swap in the ids of existing records before
        // anything is uploaded.
        var weightToPost = weight
        var fatToPost = fatMass
        var muscleToPost = muscleMass

        return getWeightOn(date)
            .L {
                // An entry without a remote id takes the id of the first record already stored on
                // that date. An upload then updates that measure instead of creating a duplicate.
                // For example, a new weight with id -1 on a date whose stored weight has id 42 is
                // sent as an update of 42.
                if (weightToPost.id == -1) {
                    it.weights.firstOrNull()?.let { weightAtTheDate ->
                        weightToPost = weight.copy(id = weightAtTheDate.id)
                    }
                }
                if (fatMass?.id == -1) {
                    it.fatMasses.firstOrNull()?.let { fatMassAtTheDate ->
                        fatToPost = fatToPost?.copy(id = fatMassAtTheDate.id)
                    }
                }
                if (muscleMass?.id == -1) {
                    it.muscleMasses.firstOrNull()?.let { muscleMassAtTheDate ->
                        muscleToPost = muscleToPost?.copy(id = muscleMassAtTheDate.id)
                    }
                }
            }
            .C {
                // The list is built inside `fromCallable`, so it reads the vars only after the
                // lookup step has set them. Building it earlier would upload the ids as they were
                // passed in.
                Single.fromCallable {
                    mutableListOf<Completable>().apply {
                        saveWeightEntry(weightToPost)
                            .D { uploadedWeight ->
                                saveEntry(uploadedWeight)
                            }
                            .let { add(it) }

                        // Fat and muscle are uploaded only when they are given. Each uploaded
                        // entry is written to its local table after the remote call returns it.
                        fatToPost?.also { fatMass ->
                            saveWeightEntry(fatMass)
                                .x { logger.debug("uploadedFatMass") }
                                .D { uploadedFatMass -> saveEntry(uploadedFatMass) }
                                .let { add(it) }
                        }

                        muscleToPost?.also { musclMass ->
                            saveWeightEntry(musclMass)
                                .x { logger.debug("uploadedMuscleMass") }
                                .D { uploadedMuscleMass -> saveEntry(uploadedMuscleMass) }
                                .let { add(it) }
                        }
                    }
                }
            }
            .D { completables ->
                Completable.merge(completables)
            }
            .subscribeOn(schedulers.io)
    }

    /**
     * Fetches the recent remote measures first, so the create-or-update step can find an existing
     * weight measure to update.
     */
    override fun addWeightGrams(
        grams: Int,
        date: LocalDate
    ): Completable =
        userManager.getRecentMeasures()
            .L { createOrUpdateMeasure(it, date, grams) }
            .h()

    override fun getRecentWeights(count: Int): Single<List<WeightEntry>> {
        // Always reads the last 30 rows, so no more than 30 entries can come back, whatever the
        // count.
        return weightRecordDao.observeLast(30)
            .L { weights ->
                weights
                    .sortedWith { o1, o2 -> compareValues(o2.dateTime, o1.dateTime) }
                    .distinctBy { it.date }
                    .map {
                        MeasureMapper.weightToMeasure(it)
                    }
                    .take(count)
                    .reversed()
            }
            .C { entries ->
                if (entries.isEmpty()) {
                    // Only an empty local result goes to the network. The remote page is already
                    // newest first and gets the same one-per-day, take and reverse steps.
                    fetchLatestWeightPage()
                        .L { weightResult ->
                            weightResult
                                .items
                                .distinctBy { it.date.toLocalDate() }
                                .take(count)
                                .reversed()
                        }
                } else {
                    Single.just(entries)
                }
            }
            .subscribeOn(schedulers.io)
    }

    /**
     * Always asks for the first page of weight measures, newest first. Like `getWeightPage`, it
     * stores the page locally before emitting it.
     */
    fun fetchLatestWeightPage(): Single<WeightLoadResult> {
        val filter = MeasureFilter.builder {
            this.metricId(Metric.WEIGHT_G.code)
            this.sortDate(FilterOrder.DESCENDING)
        }
        return userManager.getMeasures(1, filter)
            .L {
                WeightLoadResult(
                    currentPage = it.pagination.currentPage,
                    nextPage = it.pagination.nextPage,
                    items = it.items.mapNotNull { MeasureMapper.stdMeasureToMeasure(it) }
                )
            }
            .C { saveLoadResult(it).i(Single.just(it)) }
            .subscribeOn(schedulers.io)
    }

    companion object
}
