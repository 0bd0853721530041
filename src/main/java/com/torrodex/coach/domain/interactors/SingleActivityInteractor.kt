package com.torrodex.coach.domain.interactors

import com.torrodex.coach.domain.Metric
import com.torrodex.coach.domain.activity.ActivityKeeper
import com.torrodex.coach.domain.activity.ActivityPublisher
import com.torrodex.coach.domain.activity.converter.SimpleActivityConverter
import com.torrodex.coach.domain.boundaries.DCCurrentActivityFetcher
import com.torrodex.coach.domain.boundaries.DistantActivityRepositoryApi
import com.torrodex.coach.domain.boundaries.LocalActivityRepositoryApi
import com.torrodex.coach.domain.boundaries.SingleActivityProvider
import com.torrodex.coach.domain.di.DIProvider
import com.torrodex.coach.domain.entities.DCActivity
import com.torrodex.coach.domain.entities.DCActivityStatus
import com.torrodex.coach.domain.entities.DCHeartRateGraphDto
import com.torrodex.coach.domain.entities.DCLocation
import com.torrodex.coach.domain.entities.simple.SimpleActivity
import com.torrodex.coach.domain.entities.statistics.LapThresholds
import com.torrodex.coach.domain.error.strategy.ErrorHandlingHelper
import com.torrodex.coach.domain.error.strategy.ErrorInfoSource
import com.torrodex.coach.domain.gateways.DCSportGatewayApi
import com.torrodex.coach.domain.gateways.ErrorClassifierApi
import com.torrodex.coach.domain.gateways.SportResourcesGatewayApi
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.domain.personalized.CacheUpdateEvent
import com.torrodex.coach.domain.personalized.PersonalizedCacheUpdater
import com.torrodex.coach.domain.personalized.entry.sections.UserProfileEntry
import com.torrodex.coach.domain.utils.DCMeasureUtils
import com.torrodex.coach.domain.utils.Pair
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import org.slf4j.LoggerFactory
import java.util.NoSuchElementException
import javax.inject.Inject

/**
 * One activity by its id: read from the cache, the device or the server, kept in the cache and
 * published while it changes; the activity that the tracker records; and what the report computes
 * from one activity (heart-rate zones, curves and laps).
 */
class SingleActivityInteractor @Inject constructor(
    private val local: LocalActivityRepositoryApi,
    private val distant: DistantActivityRepositoryApi,
    private val currentActivityFetcher: DCCurrentActivityFetcher,
    private val keeper: ActivityKeeper,
    private val publisher: ActivityPublisher,
    private val sportResources: SportResourcesGatewayApi,
    private val sports: DCSportGatewayApi,
    private val userProfileEntry: UserProfileEntry,
    private val cacheUpdater: PersonalizedCacheUpdater,
    errorClassifier: ErrorClassifierApi,
    private val schedulers: SchedulersWrapper
) : SingleActivityProvider {

    private val errorHandling = ErrorHandlingHelper(TAG, errorClassifier)

    /**
     * Only STOPPED, CHANGED_LOCALLY and SYNCHRONIZED activities are complete; a stored activity in
     * another state is read again from the server.
     */
    private fun fetch(activityId: String): Single<DCActivity> =
        local.find(activityId)
            .filter { it.status in COMPLETE_STATUSES }
            .switchIfEmpty(fetchAndCache(activityId))

    /**
     * The copy changed on the device wins; else the server's copy, stored with its measures and route; else the
     * device's copy. Ids made on this device are never asked from the server.
     */
    private fun fetchAndCache(activityId: String): Single<DCActivity> {
        val remote: Single<DCActivity> =
            if (SimpleActivityConverter.isIdLocallyGenerated(activityId)) Single.error(NoSuchElementException(activityId))
            else distant.loadFull(activityId)
        return local.find(activityId).map { Pair.of<DCActivity?, Throwable?>(it, null) }
            .toSingle(Pair.of(null, NoSuchElementException(activityId)))
            .flatMap { (localActivity, _) ->
                if (localActivity != null && localActivity.status == DCActivityStatus.CHANGED_LOCALLY) Single.just(localActivity)
                else remote
                    .flatMap { activity -> local.postFull(activity).map { activity } }
                    .onErrorResumeNext { error: Throwable -> localActivity?.let { Single.just(it) } ?: Single.error(error) }
            }
            .doOnSuccess { keeper.putActivity(it) }
    }

    override fun checkUnfinishedActivity(): Single<Boolean> =
        currentActivityFetcher.checkUnfinishedActivities()
            .map { true }
            .toSingle(false)
            .onErrorResumeNext { error: Throwable -> errorHandling.resumeSingle(error, "checkUnfinishedActivity()") }

    override fun remove(activity: DCActivity): Completable = remove(activity.id)

    /**
     * An activity stopped but never sent is removed from the device only; any other one from the
     * server too.
     */
    override fun remove(activityId: String): Completable =
        fetch(activityId)
            .flatMapCompletable { activity ->
                val removal = local.remove(activity)
                if (activity.status == DCActivityStatus.STOPPED || !activity.hasServerId()) removal
                else removal.andThen(distant.remove(activity.id))
            }
            .doOnComplete {
                keeper.remove(activityId)
                cacheUpdater.update(CacheUpdateEvent.PRACTICE_HISTORY)
            }
            .onErrorResumeNext { error -> errorHandling.resumeCompletable(error, "remove(%s)", activityId) }

    override fun saveLocally(activity: DCActivity): Single<String> =
        local.save(activity)
            .doOnSuccess { keeper.putActivity(activity, it) }
            .onErrorResumeNext { error: Throwable -> errorHandling.resumeSingle(error, "saveLocally(%s)", activity.id) }

    override fun observeActivity(id: String): Flowable<DCActivity> =
        keeper.findActivity(id)
            .switchIfEmpty(fetch(id))
            .flatMapPublisher { publisher.observe(id) }
            .onErrorResumeNext { error: Throwable ->
                if (error is NoSuchElementException) errorHandling.info(error, ErrorInfoSource.RESOURCE_NOT_FOUND, "observeActivity(%s)", id).toFlowable()
                else errorHandling.resumeFlowable(error, "observeActivity(%s)", id)
            }

    /**
     * The points of every segment, in time order; nothing is emitted while there are none.
     */
    override fun observeLocations(activityId: String): Flowable<List<DCLocation>> =
        observeActivity(activityId)
            .map { activity -> activity.segmentList.orEmpty().flatMap { it.locationList.orEmpty() }.sortedBy { it.time } }
            .filter { it.isNotEmpty() }

    override fun refreshActivity(activityId: String): Completable =
        fetchAndCache(activityId).ignoreElement()
            .onErrorResumeNext { error -> errorHandling.resumeCompletable(error, "refreshActivity(%s)", activityId) }

    override fun refreshAndObserveActivity(activityId: String): Flowable<DCActivity> =
        refreshActivity(activityId).andThen(observeActivity(activityId))

    /**
     * Each sport keeps the larger of its counts on the device and on the server (0 when a side
     * lacks it); sports with no practice are left out. The server is asked only when signed in.
     */
    override fun findPracticedSportCounters(): Single<Map<Int, Int>> =
        Single.zip(
            local.findPracticedSportCounters(),
            userProfileEntry.authorizedUserMaybe()
                .flatMapSingleElement { distant.findPracticedSportCounters() }
                .toSingle(emptyMap())
                .onErrorReturnItem(emptyMap()),
            { localCounts: Map<Int, Int>, distantCounts: Map<Int, Int> ->
                (localCounts.keys + distantCounts.keys)
                    .associateWith { maxOf(localCounts[it] ?: 0, distantCounts[it] ?: 0) }
                    .filterValues { it > 0 }
            })
            .onErrorResumeNext { error: Throwable -> errorHandling.resumeSingle(error, "findPracticedSportCounters()") }

    /**
     * Seconds spent in each heart-rate zone: each heart-rate measure counts until the next one.
     */
    override fun loadHeartRateGraph(id: String): Single<DCHeartRateGraphDto> =
        Single.zip(fetch(id), userProfileEntry.currentUser(), { activity: DCActivity, user ->
            val measures = activity.measuresList.orEmpty().filter { it.containsMetric(Metric.HEART_RATE_CURRENT) }.sortedBy { it.time }
            val secondsByZone = sortedMapOf<Int, Long>()
            measures.zipWithNext { measure, next ->
                val zone = DCMeasureUtils.getHeartRateZoneNumber(measure.getValueOf(Metric.HEART_RATE_CURRENT).toInt(), user)
                secondsByZone[zone] = (secondsByZone[zone] ?: 0L) + (next.time - measure.time)
            }
            val total = secondsByZone.values.sum()
            val duration = activity.summary?.takeIf { it.containsMetric(Metric.DURATION) }?.getValueOf(Metric.DURATION)?.toLong() ?: total
            DCHeartRateGraphDto(duration, secondsByZone.map { (zone, seconds) -> DCHeartRateGraphDto.PointDto(seconds.toFloat(), zone.toString(), total.toFloat()) })
        })
            .onErrorResumeNext { error: Throwable -> errorHandling.resumeSingle(error, "loadHeartRateGraph(%s)", id) }

    /**
     * The activity's average heart rate and its share of the user's heart-rate reserve.
     */
    override fun loadHeartRateInfo(id: String): Single<Pair<Int, Int>> =
        Single.zip(fetch(id), userProfileEntry.currentUser(), { activity: DCActivity, user ->
            val average = activity.summary?.takeIf { it.containsMetric(Metric.HEART_RATE_AVG) }?.getValueOf(Metric.HEART_RATE_AVG)?.toInt()
                ?: throw NoSuchElementException("no average heart rate in $id")
            Pair.of(average, DCMeasureUtils.toPercentFrom(average, user))
        })
            .onErrorResumeNext { error: Throwable -> errorHandling.resumeSingle(error, "loadHeartRateInfo(%s)", id) }

    /**
     * Heart rate, then the laps, speed and elevation, as the activity holds them: the laps, speed and
     * elevation for an outdoor sport when the activity has a track (speed and elevation come from it), the
     * laps also when it has recorded laps. Lap lengths of 400, 1000 and 5000 m as far as its distance goes,
     * 1000 (else 400) chosen; 0 (the recorded laps) first and chosen when it has laps.
     */
    override fun observeCriteria(id: String): Flowable<Pair<List<Metric>, LapThresholds>> =
        observeActivity(id).switchMapSingle { activity -> sports.getSport(activity.sportId).map { sport ->
            val measured = activity.measuresList.orEmpty().flatMap { it.metrics }.toSet()
            val laps = sport.isOutdoor && activity.hasProductLaps()
            val metrics = METRICS_ORDER.filter {
                when (it) {
                    Metric.HEART_RATE_CURRENT -> it in measured
                    Metric.LAP -> sport.isOutdoor && activity.hasLocations() || laps
                    else -> sport.isOutdoor && activity.hasLocations() && it in measured
                }
            }
            val distance = activity.summary?.takeIf { it.containsMetric(Metric.DISTANCE) }?.getValueOf(Metric.DISTANCE)?.toDouble() ?: 0.0
            val thresholds = LAP_LENGTHS.filter { it <= distance }
            Pair.of(metrics, if (laps) LapThresholds(listOf(0) + thresholds, 0) else LapThresholds(thresholds, thresholds.lastOrNull { it <= DEFAULT_LAP } ?: 0))
        } }

    override fun clearCache(): Completable = Completable.fromAction { keeper.clearAll() }

    /**
     * The activity that the tracker records: the unfinished one, paused, when there is one; else a
     * new one of the sport, stored on the device.
     */
    fun provideProcessingActivity(sportId: Int): Single<SimpleActivity> =
        currentActivityFetcher.fetchCurrentActivity()
            .map { activity ->
                log.info("restored activity(id: {}, sport: {}, status: {})", activity.id, activity.sportId, activity.status)
                SimpleActivityConverter.fullCopyOf(activity).apply { status = DCActivityStatus.PAUSED }
            }
            .switchIfEmpty(Single.defer {
                val activity = SimpleActivityConverter.newInstance(SimpleActivityConverter.Prefix.INTERACTOR).apply {
                    this.sportId = sportId
                    name = sportResources.getSportName(sportId)
                }
                saveLocally(activity).map { activity }
            })

    /**
     * Once the server has the activity, the device's copy is replaced by one under the server id,
     * marked as synchronized, stored with its measures and route.
     */
    fun replaceLocalActivity(activity: DCActivity, remoteId: String): Completable =
        Single.fromCallable {
            SimpleActivityConverter.fullCopyOf(activity).apply {
                id = remoteId
                status = DCActivityStatus.SYNCHRONIZED
                setHasServerId(true)
            }
        }
            .flatMapCompletable { copy ->
                local.postFull(copy)
                    .flatMapCompletable { local.remove(activity) }
                    .doOnComplete {
                        keeper.remove(activity.id)
                        keeper.putActivity(copy)
                    }
            }
            .onErrorResumeNext { error -> errorHandling.resumeCompletable(error, "replaceLocalActivity(%s, %s)", activity.id, remoteId) }

    class Provider @Inject constructor(instance: SingleActivityInteractor) : DIProvider<SingleActivityInteractor>(instance)

    companion object {
        private const val TAG = "SingleActivityInteractor"
        private val log = LoggerFactory.getLogger(TAG)
        private val COMPLETE_STATUSES = setOf(DCActivityStatus.STOPPED, DCActivityStatus.CHANGED_LOCALLY, DCActivityStatus.SYNCHRONIZED)

        /**
         * Lap lengths offered, in metres.
         */
        private val LAP_LENGTHS = listOf(400, 1000, 5000)
        private const val DEFAULT_LAP = 1000
        private val METRICS_ORDER = listOf(Metric.HEART_RATE_CURRENT, Metric.LAP, Metric.SPEED_CURRENT, Metric.ELEVATION)
    }
}
