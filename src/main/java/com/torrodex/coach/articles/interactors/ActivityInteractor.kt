package com.torrodex.coach.articles.interactors

import com.torrodex.coach.domain.entities.DCActivity
import com.torrodex.coach.domain.entities.DCLocation
import com.torrodex.coach.articles.auth.UserSessionFacade
import com.torrodex.coach.articles.cache2.CacheUpdater
import com.torrodex.coach.articles.cache2.DeletionScope
import com.torrodex.coach.domain.gateways.ErrorClassifierApi
import com.torrodex.coach.articles.contract.Formatter
import com.torrodex.coach.articles.contracts.ActivityRepository
import com.torrodex.coach.articles.contracts.CurrentActivityFetcher
import com.torrodex.coach.articles.contracts.DistantActivitySource
import com.torrodex.coach.articles.contracts.LocalActivitySource
import com.torrodex.coach.domain.error.strategy.ErrorInfoSource
import com.torrodex.coach.domain.error.strategy.ErrorHandlingHelper
import com.torrodex.coach.articles.activitycopy.ActivityCopier
import com.torrodex.coach.articles.activitycopy.ActivityCopier.ActivityOrigin
import com.torrodex.coach.articles.model.SimpleActivity
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.Flowable
import io.reactivex.Maybe
import com.torrodex.coach.domain.activity.ActivityKeeper
import com.torrodex.coach.domain.activity.ActivityPublisher
import com.torrodex.coach.domain.utils.LambdaUtils
import com.torrodex.coach.domain.utils.RxUtils
import org.slf4j.LoggerFactory
import java.util.ArrayList
import java.util.HashMap
import java.util.NoSuchElementException

class ActivityInteractor(
    private val local: LocalActivitySource,
    private val currentActivityFetcher: CurrentActivityFetcher,
    private val userInteractor: UserSessionFacade,
    private val keeper: ActivityKeeper,
    private val distant: DistantActivitySource,
    private val publisher: ActivityPublisher,
    private val sportResourcesGateway: Formatter,
    private val cacheUpdater: CacheUpdater,
    errorClassifier: ErrorClassifierApi) : ActivityRepository {

    /**
     * The handler is built on first use from TAG and the error classifier.
     */
    private val errorHandler by lazy {ErrorHandlingHelper(TAG, errorClassifier)}

    /**
     * Only a distant result is written to the local source here. A local result already lives
     * there, so its own id is handed to the keeper.
     */
    private fun saveFullActivity(activity: DCActivity, isRemote: Boolean): Single<String> =
            Single.defer { if (isRemote) local.save(activity) else Single.just(activity.id) }
                    .doOnSuccess { keeper.put(activity, it, null, null) }

    /**
     * Only STOPPED, CHANGED_LOCALLY and SYNCHRONIZED activities count as complete. Any other
     * status is turned into an error instead of an activity.
     */
    private fun requireValidActivity(activity: DCActivity): Single<DCActivity> = when (activity.currentStatus) {
        com.torrodex.coach.articles.activity3.ActivityStatus.STOPPED,
        com.torrodex.coach.articles.activity3.ActivityStatus.CHANGED_LOCALLY,
        com.torrodex.coach.articles.activity3.ActivityStatus.SYNCHRONIZED -> Single.just(activity)
        else -> Single.error(RuntimeException("Some activity data are missing"))
    }

    private fun fetch(activityId: String): Single<DCActivity> =
            local.find(activityId).y { requireValidActivity(it) }
                    .P(fetchAndCache(activityId))
                    .T { fetchAndCache(activityId) }


    private fun fetchAndCache(activityId: String): Single<DCActivity> =
        fetchAndCache(activityId, Single.defer {
            // Ids with a known origin prefix were created on this device and are never sent to the
            // distant source. The error here leaves the merge to use the local copy.
            if (ActivityCopier.hasKnownOriginPrefix(activityId)) Single.error(RuntimeException("Not a distant activity id"))
            else distant.find(activityId)
        })

    private fun fetchAndCache(activityId: String,
                              distantRequest: Single<DCActivity>): Single<DCActivity> =
            Single.zip(
                local.find(activityId).P(Single.error(NoSuchElementException()))
                        .k(RxUtils.MapZipResultTransformer()),
                distantRequest
                        .k(RxUtils.MapZipResultTransformer())
            ) { localOutcome, distantOutcome ->
                val localActivity = localOutcome.value
                // Precedence is: CHANGED_LOCALLY local copy, then the distant result, then any
                // local copy, and otherwise the error built from both outcomes.
                val distantActivity = distantOutcome.value
                // CHANGED LOCALLY => local
                if (localActivity != null && localActivity.currentStatus == com.torrodex.coach.articles.activity3.ActivityStatus.CHANGED_LOCALLY) {
                    Pair(localActivity, false)
                }
                // Use distant result
                else if (distantActivity != null) Pair(distantActivity, true)
                else {
                    // Distant result error => local
                    if (localActivity != null) Pair(localActivity, false)
                    // no result at all => report error
                    else throw RxUtils.findError(localOutcome, distantOutcome)
                }
            }.C { (activity, isRemote) ->
                LOGGER.debug("[IMAGES FIX] result activity={},\nisRemote={}", activity, isRemote)
                // The stored id is discarded and the merged activity itself is returned.
                saveFullActivity(activity, isRemote).L {activity}
            }

    override fun findPracticedSportCounters(): Single<Map<Int, Int>> =
            com.torrodex.coach.articles.i41.i.a(
                    local.findPracticedSportCounters(),
                    userInteractor.whenLoggedIn { distant.findPracticedSportCounters() }
                            .U { emptyMap() })
            .L { (localTopSports, distantTopSports) ->
                val ids =
                        LambdaUtils.merge(localTopSports.keys, distantTopSports.keys)
                                .toList()
                // Each sport keeps the larger of its two counts, with a missing side read as 0.
                // For example, local {1:3} and distant {1:5, 2:0} give {1:5}. Sports whose best
                // count is 0 are left out.
                val result = HashMap<Int, Int>()
                for (id in ids) {
                    val count1 = localTopSports[id] ?: 0
                    val count2 = distantTopSports[id] ?: 0
                    val maxCount = Math.max(count1, count2)
                    if (maxCount > 0) result[id] = maxCount
                }
                result
            }.T { errorHandler.resumeSingle(it, "findPracticesSportCounters()") }

    override fun checkUnfinishedActivity(): Single<Boolean> =
            currentActivityFetcher.findUnfinishedActivityId()
                    .C { res -> true }
                    .T(false)
                    .T{ errorHandler.wrap(it, "checkUnfinishedActivity()").toSingle() }

    override fun observeActivity(activityId: String): Flowable<DCActivity> =
            keeper.get(activityId).P(fetch(activityId)
                    .x { activity ->
                        LOGGER.debug("[MANUAL FIX] observeActivity doOnSuccess put {}", activity.id)
                        keeper.put(activity, null, null, null)
                    })
                    .G { publisher.observeLatest(activityId) }
                    .K0 { error ->
                        when (error) {
                            is NoSuchElementException -> errorHandler.errorWithCode(error,
                                    ErrorInfoSource.RESOURCE_NOT_FOUND,
                                    "observeActivity(%s)",
                                    activityId).toFlowable()
                            else -> errorHandler.resumeFlowable(error, "observeActivity(%s)", activityId)
                        }
                    }

    override fun refreshActivity(activityId: String): Completable =
            fetchAndCache(activityId).J().L()

    override fun refreshAndObserveActivity(activityId: String): Flowable<DCActivity> =
            refreshActivity(activityId)
                    .f(observeActivity(activityId))
                    .K0 { errorHandler.resumeFlowable(it, "refreshAndObserveActivity(%s)", activityId) }

    override fun observeCurrentActivity(): Maybe<SimpleActivity> =
            currentActivityFetcher.fetch()
                    .p { LOGGER.info("restored activity(id: {}, sport: {}, status: {})",it.id, it.sportId, it.currentStatus) }
                    .C { ActivityCopier.makeCopy(it)
                            .apply{setStatus(com.torrodex.coach.articles.activity3.ActivityStatus.PAUSED)} }

    override fun observeLocations(activityId: String): Flowable<List<DCLocation>> =
            observeActivity(activityId)
                    .A0 { activity ->
                        val result = ArrayList<DCLocation>()
                        // Locations from all segments are gathered into one list, then ordered by
                        // DCLocation.COMPARATOR.
                        for (segment in activity.segmentList) {
                            result.addAll(segment.locationList)
                        }
                        result
                    }
                    .d0 { it.isNotEmpty() }
                    .A0 { it.sortedWith(object : java.util.Comparator<DCLocation> {
                        override fun compare(first: DCLocation, second: DCLocation): Int {
                            return DCLocation.COMPARATOR.compare(first, second)
                        }
                    }) }
                    .K0 { errorHandler.resumeFlowable(it, "findLocationSource(%s)", activityId) }

    override fun replaceLocalActivity(originalActivity: DCActivity,
                                      remoteId: String, remoteUserSessionId: String?): Single<out DCActivity> =
                Single.fromCallable{copyAsSynchronized(originalActivity, remoteId, remoteUserSessionId)}
                        .flatMap { newActivity ->
                            local.save(newActivity)
                                .D { local.delete(originalActivity) }
                                .u { keeper.remove(originalActivity.id) }
                                .b0(newActivity)
                        }
                        .onErrorResumeNext {errorHandler.resumeSingle(it, "replaceLocalActivity(${originalActivity.id},$remoteId)")}

    private fun copyAsSynchronized(originalActivity: DCActivity,
                           remoteId: String,
                           userSessionId: String?): SimpleActivity =
            ActivityCopier.makeCopy(originalActivity)
                    .apply {
                        // The copy takes the server id and is marked SYNCHRONIZED with a server
                        // id. When userSessionId is null, the session id from the copy is kept.
                        setId(remoteId)
                        setStatus(com.torrodex.coach.articles.activity3.ActivityStatus.SYNCHRONIZED)
                        setHasServerId(true)
                        userSessionId?.let {
                            setUserSessionId(it)
                        }
                    }

    override fun clearAll(): Completable = Completable.fromAction {keeper.clearAll()}

    override fun createNewPractice(sportId: Int): Single<SimpleActivity> =
        Single.fromCallable{ActivityCopier.createWithPrefix(ActivityOrigin.INTERACTOR)
                .apply {
                    setSportId(sportId)
                    // The new practice is named after the label of its sport.
                    setName(sportResourcesGateway.getLabel(sportId))
                }}.flatMap{activity ->
                    saveLocally(activity).L{activity}
                }

    override fun saveLocally(activity: DCActivity): Single<String> =
            local.create(activity).x { keeper.put(activity, null, null, null) }
                    .T { errorHandler.resumeSingle(it, "saveLocally(%s)", activity.id) }

    override fun getUnfinishedActivity(): Maybe<Int> =
            currentActivityFetcher.findUnfinishedActivityId()
                .I { errorHandler.wrap(it, "getUnfinishedActivity()").toMaybe() }

    override fun remove(activityId: String): Completable =
            fetch(activityId).D { activity ->
                Completable.defer{
                    // A STOPPED activity is deleted locally only. Any other status is also removed
                    // from the distant source by its id.
                    if (activity.currentStatus == com.torrodex.coach.articles.activity3.ActivityStatus.STOPPED) local.delete(activity)
                    else
                        local.delete(activity).L()
                                .d(distant.remove(activity.id))
                }.d(Completable.fromAction { keeper.remove(activityId) })
                    .d(Completable.fromAction { cacheUpdater.clear(DeletionScope.PRACTICE_HISTORY) })
                        .N { error ->
                            errorHandler.resumeCompletable(error, "remove(%s)", activity.id)
                        }
            }

    companion object {
        private const val TAG = "ActivityInteractor"
        private val LOGGER = LoggerFactory.getLogger(TAG)
    }
}
