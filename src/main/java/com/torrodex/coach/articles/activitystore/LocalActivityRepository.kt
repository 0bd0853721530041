/*
 * Persists and queries activities in the local database through two DAOs taken from AppDatabase.
 * Every method returns an RxJava type that does its database work on the io, async or computation
 * scheduler, so nothing runs until it is subscribed. Lazily built sport filters, backed by the
 * sport repository, drop activities and counts for unsupported sports before they reach callers.
 * Remote sync goes through save: it compares a remote batch with the local rows in the same time
 * span, then writes and deletes in one DAO call, keeping local rows that still await sync.
 */
package com.torrodex.coach.articles.activitystore

import com.torrodex.coach.articles.activityconvert.ActivityConverter
import com.torrodex.coach.data.converter.activity.ActivityMeasuresFilter
import com.torrodex.coach.articles.contracts.ActivityRepository
import com.torrodex.coach.articles.contracts.SportRepository
import com.torrodex.coach.articles.dbactivity.DBActivity
import com.torrodex.coach.articles.dbactivity.DBLocation
import com.torrodex.coach.articles.dbactivity.DBMeasures
import com.torrodex.coach.articles.dbactivity.DBSegmentBase
import com.torrodex.coach.articles.dbactivity.DBSportCount
import com.torrodex.coach.articles.mapping.SportFilter
import com.torrodex.coach.articles.model.Activity
import com.torrodex.coach.domain.entities.DCActivityStatus
import com.torrodex.coach.domain.entities.DCMeasureBundle
import com.torrodex.coach.articles.pagination.PermissionDefaults
import com.torrodex.coach.articles.paging.DateRange
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.Flowable
import io.reactivex.Maybe
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.articles.segment.Segment
import com.torrodex.coach.articles.support.lazyLogger
import com.torrodex.coach.data.local.AppDatabase
import org.joda.time.DateTime

class LocalActivityRepository(
  database: AppDatabase,
  private val activityMeasuresFilter: ActivityMeasuresFilter,
  private val sportsDataRepository: SportRepository,
  private val schedulers: SchedulersWrapper
) : ActivityRepository {

  private val activityDao = database.activityDao()

  private val summaryDao = database.activityWriter()

  /**
   * Keyed on sportId and accepting only sports the repository reports as supported; being lazy,
   * the filter is built on first use.
   */
  private val activityCache by lazy { SportFilter<Activity>({ it.sportId }, { sportsDataRepository.isSportSupported(it) }) }

  private val measuresCache by lazy { SportFilter<DBSportCount>({ it.sportId }, { sportsDataRepository.isSportSupported(it) }) }


  /**
   * Rows for unsupported sports are removed before the map is built; if two rows share a sportId,
   * associate keeps the later count.
   */
  override val summaryCounts: Single<Map<Int, Int>>
    get() = activityDao.summaries
      .map(measuresCache.listFilter())
      .map({ it.associate { it.sportId to it.count } })
      .subscribeOn(schedulers.async)

  override fun isNotFirstActivity(activityId: String): Single<Boolean> = activityDao
    .existsById(activityId).subscribeOn(schedulers.io)

  override fun getCompletedActivityIds(from: DateTime, to: DateTime): Single<List<String>> {
    return activityDao.getActivityIdsBetween(from, to)
      .subscribeOn(schedulers.io)
  }


  /**
   * The log line is written only after deleteAll returns without throwing.
   */
  override fun clear(): Completable {
    return Completable.fromAction { activityDao.deleteAll() }
      .doOnComplete { logger.info("database cleared") }
      .subscribeOn(schedulers.io)
  }


  /**
   * The value returned by updateField is discarded; the Completable only signals that the call
   * finished.
   */
  override fun processBundle(activityId: String,
                             bundle: DCMeasureBundle): Completable {
    return Completable.fromCallable { summaryDao.updateField(activityId, bundle) }
      .subscribeOn(schedulers.io)
  }


  /**
   * The segment row is inserted first because its generated cId is the key for every location row;
   * an empty location list still leads to an insertRecords call with an empty list.
   */
  override fun saveSegment(activityId: String, segment: Segment): Completable {
    return Single.fromCallable {
      DBSegmentBase(
          activityId = activityId, segment = segment).also {
        summaryDao.insertSummary(it)
      }.cId
    }.flatMapCompletable { segmentId ->
      Completable.fromAction {
        segment.locationList
            .map { DBLocation(segmentId, it) }
            .run { summaryDao.insertRecords(this) }
      }
    }.subscribeOn(schedulers.io)
  }


  /**
   * Repeated identical id lists from the DAO are suppressed, so subscribers see only real changes.
   */
  override val activityIds: Flowable<List<String>>
    get() = activityDao.idStrings.distinctUntilChanged().subscribeOn(schedulers.async)


  /**
   * The emitted detail is cast to Activity, and a value of another type ends the Maybe with an
   * error.
   */
  override fun find(activityId: String): Maybe<Activity> = activityDao
    .observeDetail(activityId).cast(Activity::class.java)
    .subscribeOn(schedulers.async)


  override fun updateStartDate(activityId: String, startDate: DateTime): Completable {
    return Completable.fromCallable { summaryDao.updateDate(activityId, startDate) }
      .subscribeOn(schedulers.io)
  }


  /**
   * If no detail exists, the Maybe is empty and the Completable finishes without doing any work.
   */
  override fun simplifyActivity(activityId: String): Completable {
    return activityDao.observeDetail(activityId).flatMapCompletable { activity ->
      if (activity.summary != null && activity.summary?.values?.isEmpty() != true) {
        Completable.fromRunnable {
          logger.info("-- filtering activity {}: (summary: {}, measures: {})",
              activityId,
              activity.summary?.values?.size ?: 0,
              activity.measures.size)
          logger.debug("activity.summary = {}, activity.measuresList = {}",
              activity.summary,
              activity.measures)

          val filtered = activity.let(activityMeasuresFilter::filter)
          logger.debug("0. activity filtered")

          // The order matters: first the summary is replaced, then the old measures are deleted,
          // and only then are the filtered measures inserted, so the filtered set replaces the
          // stored measures rather than adding to them.
          summaryDao.updateField(activityId, filtered.summary)
          logger.debug("1. summary replaced")

          summaryDao.deleteById(activityId)
          logger.debug("2.1 original measures deleted")

          val dbMeasures = filtered.run(ActivityConverter::toDbMeasures)
          summaryDao.insertItems(dbMeasures)
          logger.debug("2.2. filtered measures inserted")

          logger.info("sanitized activity : {}", filtered.summary)
          logger.info("-- replaced activity: (summary: {}, measures: {})",
              filtered.summary?.values?.size ?: 0,
              filtered.measures.size)
        }
      } else {
        logger.info("activity is broken and has empty summary")
        Completable.complete()
      }
    }
  }


  override fun processingDone(activityId: String, bundle: DCMeasureBundle): Completable {
    return Completable.fromAction { summaryDao.insertItem(DBMeasures(activityId, bundle)) }
      .subscribeOn(schedulers.io)
  }


  /**
   * Works as a change signal: each non-empty id list is reduced to per-id counts, for example ids
   * 1, 1, 2 become {"1"=2, "2"=1}, and the constant PermissionDefaults is emitted only when those
   * counts differ from the previous emission.
   */
  override val filteredActivities: Flowable<PermissionDefaults>
    get() = activityDao.observeActivityIds().filter { it.isNotEmpty() }
      .map { it.map { x -> x.toString() }.groupingBy { x -> x }.eachCount() }
      .distinctUntilChanged()
      .map { PermissionDefaults }
      .subscribeOn(schedulers.async)


  /**
   * An empty batch returns an empty list without touching the database; otherwise the cIds of the
   * rows that were actually stored are returned.
   */
  override fun save(activities: List<Activity>): Single<List<String>> {
    return when {
      activities.isEmpty() -> Single.just(emptyList())
      else -> Single.fromCallable { computeSyncDiff(activities) }
          .map { (toSave, toDelete) -> mergeRemoteActivities(toSave, toDelete) }
          .map { it.map(DBActivity::cId) }
          .subscribeOn(schedulers.async)
    }
  }


  /**
   * Three steps run in sequence: the activity row is replaced and marked SYNCHRONIZED with a
   * server id, then its measures are inserted, then each segment is inserted followed by its
   * locations. If any step fails, the later ones do not run and no id is emitted.
   */
  override fun fetchSyncedActivity(activity: Activity): Single<String> {
    return Completable.fromAction {
      ActivityConverter.toDbActivity(activity)
          .apply {
            state = DCActivityStatus.SYNCHRONIZED
            hasServerId = true
          }
          .run(activityDao::replaceActivity)
    }.andThen(Completable.fromAction {
      activity.run(ActivityConverter::toDbMeasures).run(activityDao::insertItems)
    }).andThen(Completable.fromAction {
      activity.run(ActivityConverter::toSegments).forEach { (segment, locations) ->
        activityDao.insertRecord(segment)
        activityDao.insertRecords(locations)
      }
    }).toSingleDefault(activity.id).subscribeOn(schedulers.io)
  }


  override fun countUnsynced(): Single<Int> = activityDao
    .countActivities().subscribeOn(schedulers.async)


  override fun setStatus(activityId: String, status: DCActivityStatus): Completable {
    return Completable.fromCallable { summaryDao.updateStatus(activityId, status) }
      .subscribeOn(schedulers.io)
  }


  /**
   * Emits the id of the converted row after updateActivity has run on it.
   */
  override fun getActivityId(activity: Activity): Single<String> {
    return Single.fromCallable {
      activity.run(ActivityConverter::toDbActivity).also(activityDao::updateActivity).id
    }.subscribeOn(schedulers.async)
  }


  override fun markActivityDeleted(activity: Activity): Completable {
    return Completable.fromCallable { activityDao.deleteById(activity.id) }
      .subscribeOn(schedulers.io)
  }


  /**
   * Only the first list emitted by the DAO is used, and filtering and sorting run on the
   * computation scheduler.
   */
  override fun getLocalHistory(range: DateRange?): Single<List<Activity>> {
    return activityDao.observeActivityList()
        .firstOrError()
        .observeOn(schedulers.computation)
        .map { activities -> getActivitiesInRange(activities, range) }
        .subscribeOn(schedulers.io)
  }


  /**
   * Unlike getLocalHistory, this keeps observing, and it emits only when the filtered and sorted
   * list changes.
   */
  override fun observeActivities(range: DateRange?): Flowable<List<Activity>> {
    return activityDao.observeActivityList()
        .observeOn(schedulers.computation)
        .map { activities -> getActivitiesInRange(activities, range) }
        .distinctUntilChanged()
        .subscribeOn(schedulers.io)
  }


  private fun DCActivityStatus.requiresSync() = DCActivityStatus
    .REQUIRES_SYNC.contains(this)


  /**
   * A null range keeps every activity. Otherwise the end time's date is checked when it is
   * present, else the start time's date, so an activity ending after the range is dropped even if
   * it started inside it.
   */
  private fun applyRangeFilter(activities: Sequence<Activity>,
                               range: DateRange?): Sequence<Activity> {
    return activities.filter {
      range?.let { range ->
        it.endTime?.let { range.contains(it.toLocalDate()) }
          ?: range.contains(it.startTime.toLocalDate())
      } ?: true
    }
  }


  private fun filterPastActivities(activities: Sequence<Activity>): Sequence<Activity> {
    // now is captured once so every activity is compared against the same instant; only
    // activityDate strictly before it passes, after unsupported sports are removed.
    val now = DateTime.now()
    return activities
        .filter(activityCache::accepts)
        .filter { it.activityDate.isBefore(now) }
  }


  /**
   * Order: supported-sport and past-time filtering, then the range filter, then newest-first
   * sorting.
   */
  private fun getActivitiesInRange(activities: List<Activity>, range: DateRange?): List<Activity> {
    return filterPastActivities(activities.asSequence())
        .run { applyRangeFilter(this, range) }
        .run { sortedWith(Activity.COMPARATOR_DATE_DESC) }
        .toList()
  }

  // Remote activities to store (unless the local copy awaits sync) and local ones
  // missing from the remote period that can be removed.
  private fun computeSyncDiff(activities: List<Activity>): Pair<List<DBActivity>, List<DBActivity>> {
    // Only the first and last activities are read, each by end time or else start time, and
    // min/max orders them so either date order of the list works; for example, ends at 10:00 and
    // 08:00 give start 08:00 and end 10:00. Middle elements are not examined.
    val (start, end) = activities.run {
      first().let { it.endTime ?: it.startTime } to
          last().let { it.endTime ?: it.startTime }
    }.run { minOf(first, second) to maxOf(first, second) }

    // associateBy keeps the last activity for a duplicated id.
    val fresh = activities.map { ActivityConverter.toDbActivity(it) }.associateBy { it.id }
    val stale = activityDao.getActivitiesBetween(start, end).associateBy { it.id }

    // A remote activity is kept when there is no local row, the local state is null, or the local
    // state does not require sync; it is skipped only when the local copy awaits sync.
    val freshRemoteActivities = fresh.filter { (id, _) ->
      val remote = stale[id]
      remote?.state?.let { !it.requiresSync() } != false
    }.values.toList()

    // Local rows inside the span that are missing from the remote batch are removed, except those
    // still awaiting sync.
    val activitiesToDelete = fresh.run {
      stale.filterKeys { !containsKey(it) }
          .filterValues { !it.state.requiresSync() }
          .values.toList()
    }

    return freshRemoteActivities to activitiesToDelete
  }


  private fun mergeRemoteActivities(freshRemoteActivities: List<DBActivity>,
                                    activitiesToRemove: List<DBActivity>): List<DBActivity> {
    // Saving and deleting happen in a single DAO call, and the saved list is returned so save can
    // map it to cIds.
    activityDao.saveAndDelete(freshRemoteActivities, activitiesToRemove)
    return freshRemoteActivities
  }


  companion object {
    private val logger by lazyLogger("LocalActivityRepository")
  }
}
