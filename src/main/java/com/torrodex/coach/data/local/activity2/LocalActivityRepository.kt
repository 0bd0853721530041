/*
 * Stores and reads workout activities in the local Room database, wrapping each DAO call in an
 * RxJava type that runs on one of the injected schedulers. History reads pass through
 * filterAndSort, which drops activities of unknown sports or whose best practice time is not
 * before now, applies an optional date range and sorts newest first. Bulk save compares incoming
 * activities with local rows from the same creation-date window, so local copies whose status is
 * in REQUIRES_SYNC are neither overwritten nor deleted. Live recording writes piece by piece
 * through processingDao, and simplifyActivityMeasures later replaces stored measures with a
 * filtered set.
 */
package com.torrodex.coach.data.local.activity2

import com.torrodex.coach.data.converter.UnsupportedSportsFilter
import com.torrodex.coach.data.converter.activity.ActivityMeasuresFilter
import com.torrodex.coach.data.converter.activity.RoomActivityConverter
import com.torrodex.coach.data.local.AppDatabase
import com.torrodex.coach.data.local.activity2.entity.DBActivity
import com.torrodex.coach.data.local.activity2.entity.DBLocation
import com.torrodex.coach.data.local.activity2.entity.DBMeasureBundle
import com.torrodex.coach.data.local.activity2.entity.DBSegment
import com.torrodex.coach.data.local.activity2.entity.DBSportCounter
import com.torrodex.coach.domain.boundaries.LocalActivityRepositoryApi
import com.torrodex.coach.domain.di.DIProvider
import com.torrodex.coach.domain.entities.DCActivity
import com.torrodex.coach.domain.entities.DCActivityStatus
import com.torrodex.coach.domain.entities.DCMeasureBundle
import com.torrodex.coach.domain.entities.history.HistoryRange
import com.torrodex.coach.domain.entities.live.LiveSegment
import com.torrodex.coach.domain.extensions.lazyLogger
import com.torrodex.coach.domain.gateways.DCSportGatewayApi
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Single
import org.joda.time.DateTime
import toothpick.InjectConstructor

@InjectConstructor
class LocalActivityRepository(
    database: AppDatabase,
    private val activityMeasuresFilter: ActivityMeasuresFilter,
    private val sportsGateway: DCSportGatewayApi,
    private val schedulers: SchedulersWrapper
) : LocalActivityRepositoryApi {

    /**
     * Built lazily, so it is first created when history is filtered; each activity is keyed by
     * sportId and tested with the gateway's unknown-sport check.
     */
    private val activityFilter: UnsupportedSportsFilter<DCActivity> by lazy {
        UnsupportedSportsFilter<DCActivity>({ it.sportId }, { sportsGateway.isUnknownSport(it) })
    }

    /**
     * Same unknown-sport check, applied to counter rows keyed by their sport_id column.
     */
    private val counterFilter: UnsupportedSportsFilter<DBSportCounter> by lazy {
        UnsupportedSportsFilter<DBSportCounter>({ it.sport_id }, { sportsGateway.isUnknownSport(it) })
    }

    private val activityDao = database.activityDao()

    private val processingDao = database.activitySaverDao()

    override fun countUnsyncedActivities(): Single<Int> {
        return activityDao.countUnsynced()
            .subscribeOn(schedulers.async)
    }

    /**
     * Counters for unknown sports are dropped before the list becomes a sport-id-to-count map; if
     * two counters share a sport_id, toMap keeps the later one.
     */
    override fun findPracticedSportCounters(): Single<Map<Int, Int>> {
        return activityDao.findPracticedSports()
            .map(counterFilter.filterList())
            .map { list -> list.map { it.sport_id to it.count }.toMap() }
            .subscribeOn(schedulers.async)
    }

    /**
     * Each emission from the DAO is filtered and sorted on the computation scheduler, and
     * distinctUntilChanged suppresses a result equal to the previous one, so writes that leave the
     * visible history unchanged do not re-emit.
     */
    override fun observeActivityHistory(range: HistoryRange?): Flowable<List<DCActivity>> {
        return activityDao.observeHistory()
            .observeOn(schedulers.computation)
            .map { filterAndSort(it, range) }
            .distinctUntilChanged()
            .subscribeOn(schedulers.io)
    }

    /**
     * One-shot snapshot taken from the first emission of the same stream the observer uses;
     * firstOrError turns a stream that completes without emitting into an error.
     */
    override fun getLocalHistory(range: HistoryRange?): Single<List<DCActivity>> {
        return activityDao.observeHistory()
            .firstOrError()
            .observeOn(schedulers.computation)
            .map { filterAndSort(it, range) }
            .subscribeOn(schedulers.io)
    }

    /**
     * The DAO result is cast to DCActivity, so the Maybe errors if the stored row is not a
     * DCActivity.
     */
    override fun find(activityId: String): Maybe<DCActivity> {
        return activityDao.findById(activityId)
            .cast(DCActivity::class.java)
            .subscribeOn(schedulers.async)
    }

    /**
     * Returns ids only for the rows actually written, which can be fewer than given because
     * activities whose local copy still needs syncing are skipped. The empty case short-circuits
     * because extraction reads first() and last().
     */
    override fun save(activities: List<DCActivity>): Single<List<String>> {
        return if (activities.isEmpty()) {
            Single.just(emptyList())
        } else {
            Single.fromCallable {
                extractFreshRemoteAndActivitiesToRemove(activities)
            }.map {
                saveActivitiesToDB(freshRemoteActivities = it.first, activitiesToRemove = it.second)
            }.map {
                it.map(DBActivity::cId)
            }.subscribeOn(schedulers.async)
        }
    }

    /**
     * The converted row is upserted and its id is returned.
     */
    override fun save(activity: DCActivity): Single<String> {
        return Single.fromCallable {
            RoomActivityConverter.toRoomActivity(activity).also(activityDao::upsert).id
        }
            .subscribeOn(schedulers.async)
    }

    /**
     * The row is marked SYNCHRONIZED with a server id before its measures are inserted; the
     * segment and location inserts are merged with that chain, and the activity id is emitted once
     * everything completes.
     */
    override fun postFull(activity: DCActivity): Single<String> =
        Completable.fromAction {
            RoomActivityConverter.toRoomActivity(activity).apply {
                cStatus = DCActivityStatus.SYNCHRONIZED
                cHasServerId = true
            }.also {
                activityDao.upsertFull(it)
            }
        }.andThen(Completable.fromAction {
            activityDao.insertAllMeasures(RoomActivityConverter.extractMeasures(activity))
        }).mergeWith(Completable.fromAction {
            RoomActivityConverter.extractRelativeLocations(activity).forEach { (segment, locations) ->
                activityDao.insert(segment)
                activityDao.insertAllLocations(locations)
            }
        }).toSingleDefault(activity.id)
            .subscribeOn(schedulers.io)

    /**
     * fromCallable discards whatever the DAO returns; only completion or error reaches the caller.
     */
    override fun remove(activity: DCActivity): Completable {
        return Completable
            .fromCallable { activityDao.remove(activity.id) }
            .subscribeOn(schedulers.io)
    }

    override fun clearSynched(): Completable {
        return Completable
            .fromAction {
                activityDao.clearSynched()
            }
            .doOnComplete { log.info("database cleared") }
            .subscribeOn(schedulers.io)
    }

    override fun clear(): Completable {
        return Completable
            .fromAction {
                activityDao.clear()
            }
            .doOnComplete { log.info("database cleared") }
            .subscribeOn(schedulers.io)
    }

    /**
     * Appends one measure bundle for the activity during recording.
     */
    override fun saveBundle(activityId: String, bundle: DCMeasureBundle): Completable {
        return Completable.fromAction {
            processingDao.addBundle(DBMeasureBundle(activityId, bundle))
        }.subscribeOn(schedulers.io)
    }

    /**
     * Overwrites the stored summary with this bundle.
     */
    override fun saveSummary(activityId: String, bundle: DCMeasureBundle): Completable {
        return Completable.fromCallable {
            processingDao.setSummary(activityId, bundle)
        }.subscribeOn(schedulers.io)
    }

    /**
     * The segment row is inserted first so its cId can serve as the segment reference for every
     * location saved after it.
     */
    override fun saveSegment(activityId: String, segment: LiveSegment): Completable {
        return Single.fromCallable {
            DBSegment(activityId, segment).also {
                processingDao.addSegment(it)
            }.cId
        }.flatMapCompletable { segmentId ->
            Completable.fromAction {
                segment.locationList.forEach { location ->
                    processingDao.addLocation(DBLocation(segmentId, location))
                }
            }
        }.subscribeOn(schedulers.io)
    }

    override fun saveStatus(activityId: String, status: DCActivityStatus): Completable {
        return Completable.fromCallable {
            processingDao.setStatus(activityId, status)
        }.subscribeOn(schedulers.io)
    }

    /**
     * The Joda DateTime is converted to java.util.Date for the DAO.
     */
    override fun saveStartDate(activityId: String, data: DateTime): Completable {
        return Completable.fromCallable {
            processingDao.setStartDate(activityId, data.toDate())
        }.subscribeOn(schedulers.io)
    }

    /**
     * A missing or empty summary completes without changes. Otherwise the filtered copy's summary
     * replaces the stored one and all measures are swapped for the filtered set; if findById emits
     * nothing, flatMapCompletable simply completes.
     */
    override fun simplifyActivityMeasures(activityId: String): Completable {
        return activityDao.findById(activityId).flatMapCompletable { activity ->
            if (activity.summary == null || activity.summary?.metricIds?.isEmpty() == true) {
                log.info("activity is broken and has empty summary")
                return@flatMapCompletable Completable.complete()
            }

            Completable.fromRunnable {
                log.info(
                    "-- filtering activity {}: (summary: {}, measures: {})",
                    activityId,
                    activity.summary?.metricIds?.size ?: 0,
                    activity.measuresList.size
                )
                log.debug(
                    "activity.summary = {}, activity.measuresList = {}",
                    activity.summary,
                    activity.measuresList
                )

                val filteredActivity = activityMeasuresFilter.filterExportActivity(activity)
                log.debug("0. activity filtered")
                processingDao.setSummary(activityId, filteredActivity.summary)
                log.debug("1. summary replaced")
                // Old measures are deleted before the filtered ones are inserted, so after success
                // the activity holds only the filtered set.
                processingDao.deleteRelatedMeasures(activityId)
                log.debug("2.1 original measures deleted")
                processingDao.addBundles(RoomActivityConverter.extractMeasures(filteredActivity))
                log.debug("2.2. filtered measures inserted")
                log.info("sanitized activity : {}", filteredActivity.summary)
                log.info(
                    "-- replaced activity: (summary: {}, measures: {})",
                    filteredActivity.summary?.metricIds?.size ?: 0,
                    filteredActivity.measuresList.size
                )
            }
        }
    }

    /**
     * Inserts and removals go through one DAO call, and the saved rows are returned so save() can
     * map them to ids.
     */
    private fun saveActivitiesToDB(
        freshRemoteActivities: List<DBActivity>,
        activitiesToRemove: List<DBActivity>
    ): List<DBActivity> {
        activityDao.saveLocally(freshRemoteActivities, activitiesToRemove)
        return freshRemoteActivities
    }

    /**
     * The date window is taken from the first and last elements only, so input is expected to be
     * ordered by creation date; min/max accept either order. With the first on day 10 and the last
     * on day 1, start is day 1 and end is day 10. Returns the rows to save and the local rows to
     * remove.
     */
    private fun extractFreshRemoteAndActivitiesToRemove(dcActivities: List<DCActivity>):
            Pair<List<DBActivity>, List<DBActivity>> {
        with(dcActivities.first().createdDateTime to
                dcActivities.last().createdDateTime) {
            val start = minOf(first, second)
            val end = maxOf(first, second)

            val dbActivitiesToSave = dcActivities
                .map { RoomActivityConverter.toRoomActivity(it) }
                .associateBy { it.id }
            val localDBActivities = activityDao.findAllInPeriodInner(start, end).associateBy { it.id }

            // Example: incoming A and B; local A pending sync, C synchronized, D pending sync. To
            // save: B only, since A's local copy wins. To remove: C, because it is neither
            // incoming nor pending; A and D stay.
            return Pair(
                //Activities to insert
                first = dbActivitiesToSave
                    .mapNotNull { element ->
                        val localActivity = localDBActivities[element.key]

                        // If there is a local copy in an important state
                        // We don't update our local copy
                        if (!localCopyIsMoreImportant(localActivity?.status)) {
                            element.value
                        } else {
                            null
                        }
                    },
                //Activities to remove
                second = localDBActivities
                    .filter { element ->
                        // if local activity is among the ones to save or in the important state we leave it as is
                        // otherwise remove it
                        !(dbActivitiesToSave.containsKey(element.key) || localCopyIsMoreImportant(element.value.status))
                    }.values.toList()
            )
        }
    }

    /**
     * A null status means no local copy, which never takes precedence.
     */
    private fun localCopyIsMoreImportant(status: DCActivityStatus?) =
        status != null && DCActivityStatus.REQUIRES_SYNC.contains(status)

    /**
     * Filtering runs before sorting, so only kept activities are sorted.
     */
    private fun filterAndSort(dcActivities: List<DCActivity>, range: HistoryRange?): List<DCActivity> {
        return dcActivities.asSequence()
            .filterUnsupportedActivities()
            .filterByRange(range)
            .sortedWith(DCActivity.COMPARATOR_DATE_DESC)
            .toList()
    }

    /**
     * Now is read once per call so every activity is compared to the same instant; activities
     * whose best practice time is not before it are hidden.
     */
    private fun Sequence<DCActivity>.filterUnsupportedActivities(): Sequence<DCActivity> {
        val today = DateTime.now()
        return filter { activity ->
            activityFilter.excludeUnsupportedSports(activity)
                    && activity.bestPracticeTime.isBefore(today)
        }
    }

    private fun Sequence<DCActivity>.filterByRange(range: HistoryRange?): Sequence<DCActivity> {
        // Compares the creation date's local calendar date with the range; a null range keeps
        // everything.
        return if (range == null) this else filter { range.contains(it.createdDateTime.toLocalDate()) }
    }

    /**
     * Wraps the injected repository in a DIProvider.
     */
    @InjectConstructor
    class Provider(
        it: LocalActivityRepository
    ) : DIProvider<LocalActivityRepository>(it)

    companion object {
        /**
         * One lazily created logger with a fixed tag, shared by all instances.
         */
        private val log by lazyLogger("LocalActivityRepository")
    }
}
