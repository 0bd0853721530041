/*
 * Fetches activity pages, session counts, full activities, deletions and yearly per-sport stats
 * from the remote tracking-data manager, and maps the responses to domain types. Each Single makes
 * its remote call on the async scheduler and delivers on the computation scheduler through
 * withSchedulers. A page of snapshots is first cut down by sport support and start time. Each
 * remaining snapshot is then converted and measure-filtered, and the list is wrapped with the
 * server's pagination.
 */
package com.torrodex.coach.data.distant

import com.torrodex.coach.data.converter.UnsupportedSportsFilter
import com.torrodex.coach.data.converter.activity.ActivityMeasuresFilter
import com.torrodex.coach.data.converter.activity.StdActivityConverter
import com.torrodex.coach.domain.boundaries.DistantActivityRepositoryApi
import com.torrodex.coach.domain.di.DIProvider
import com.torrodex.coach.domain.entities.DCActivity
import com.torrodex.coach.domain.entities.history.DistantLoadResult
import com.torrodex.coach.domain.entities.history.request.HistoryRequest
import com.torrodex.coach.domain.entities.history.request.HistoryRequestFilter
import com.torrodex.coach.domain.extensions.lazyLogger
import com.torrodex.coach.domain.gateways.DCSportGatewayApi
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.sportstrackingdata.StdManager
import com.torrodex.coach.sportstrackingdata.manager.param.StatsType
import com.torrodex.coach.sportstrackingdata.entities.activities.StdActivitySnapshot
import com.torrodex.coach.sportstrackingdata.entities.common.StdResponse
import com.torrodex.coach.sportstrackingdata.manager.param.ActivityFilter
import com.torrodex.coach.sportstrackingdata.manager.param.FilterOrder
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.util.concurrent.atomic.AtomicReference
import org.joda.time.DateTime
import org.slf4j.Logger
import toothpick.InjectConstructor

@InjectConstructor
class DistantActivityRepository(
    private val stdManager: StdManager,
    private val schedulers: SchedulersWrapper,
    private val sportGateway: DCSportGatewayApi,
    private val activityMeasuresFilter: ActivityMeasuresFilter,
    private val stdActivityConverter: StdActivityConverter
) : DistantActivityRepositoryApi {

    /**
     * Keeps only snapshots whose sport id the gateway does not report as unknown. It is built on
     * first use.
     */
    private val activityFilter by lazy {
        UnsupportedSportsFilter<StdActivitySnapshot>(
            { it.sportId }, { sportGateway.isUnknownSport(it) }
        )
    }

    /**
     * Applies the same unknown-sport check with the Int itself as the sport id, used through
     * filterMap on the yearly stats map.
     */
    private val statsFilter by lazy {
        UnsupportedSportsFilter<Int>(
            { it }, { sportGateway.isUnknownSport(it) }
        )
    }

    private val log: Logger by lazyLogger()

    override fun loadActivities(request: HistoryRequest): Single<DistantLoadResult> {
        // Holds the raw response because flatMap replaces it with the converted list, while the
        // final map still needs its pagination and item count. doOnSuccess fills it before flatMap
        // reads it.
        val holder = AtomicReference<StdResponse<StdActivitySnapshot>>()
        return stdManager.activities.getActivities(request.page, request.filter.toActivityFilter())
            .compose { withSchedulers(it) }
            .doOnSuccess(holder::set)
            .flatMap { this.toDCActivityFiltered(filterUnsupportedActivities(holder.get().items)) }
            .map { holder.get().wrapAsLoadResult(it) }
    }

    override fun loadActivitiesDoneCount(dcmSessionIds: List<String>): Single<Int> {
        val filter = ActivityFilter.builder {
            dcmSessionIds(dcmSessionIds)
        }
        // Only the first page is requested, so the count is the number of items on that single
        // page.
        return stdManager.activities.getActivities(FIRST_PAGE, filter)
            .compose { withSchedulers(it) }
            .map {
                log.debug("checkSessionsExistForProgram loadActivitiesDoneCount response {}", it.items)
                it.items.size
            }
    }

    override fun loadFull(activityId: String): Single<DCActivity> {
        return stdManager.activities.getActivity(activityId)
            .compose { withSchedulers(it) }
            .map(stdActivityConverter::fromFullActivity)
            .map(activityMeasuresFilter::filterImportActivity)
    }

    /**
     * Unlike the Single methods, completion is not moved to the computation scheduler.
     */
    override fun remove(activityId: String): Completable {
        return stdManager
            .activities
            .deleteActivity(activityId)
            .subscribeOn(schedulers.async)
    }

    override fun findPracticedSportCounters(): Single<Map<Int, Int>> {
        return stdManager.userInfo.getAllTimeStats(StatsType.YEARLY)
            .compose { withSchedulers(it) }
            .map { it.sports }
            .map(statsFilter.filterMap())
    }

    private fun <T> withSchedulers(source: Single<T>) = source
        .subscribeOn(schedulers.async)
        .observeOn(schedulers.computation)

    /**
     * Converts snapshots one by one and keeps their order. An empty input gives an empty list.
     */
    private fun toDCActivityFiltered(snapshots: List<StdActivitySnapshot>): Single<List<DCActivity>> {
        return Observable.fromIterable(snapshots)
            .map(stdActivityConverter::fromRemoteActivity)
            .map(activityMeasuresFilter::filterImportActivity)
            .toList()
    }

    private fun filterUnsupportedActivities(snapshots: List<StdActivitySnapshot>): List<StdActivitySnapshot> {
        // The current time is captured once so every snapshot is compared to the same instant.
        // Because isBefore is strict, an activity starting exactly at that instant is also
        // dropped.
        val now = DateTime.now()
        // Also drops activities that start in the future
        return snapshots.filter { activityFilter.excludeUnsupportedSports(it) && it.startDate.isBefore(now) }
    }

    /**
     * The count is taken from the unfiltered items. For example, 20 fetched snapshots with 3 of
     * unknown sports give a count of 20 but only 17 activities.
     */
    private fun StdResponse<StdActivitySnapshot>.wrapAsLoadResult(activities: List<DCActivity>): DistantLoadResult {
        return DistantLoadResult(
            pagination.currentPage,
            pagination.nextPage,
            items.size,
            activities
        )
    }

    private fun HistoryRequestFilter?.toActivityFilter() =
        if (this != null) ActivityFilter.builder {
            sportIds?.also { sports(it.toList()) }
            // For example, a start and end both at day D become start D inclusive and end D+1
            // exclusive, so the whole day is covered.
            if (startInclusive == endInclusive && startInclusive != null) {
                // Single-day range: query as a half-open interval ending at the start of the next day
                startDateInclusive(startInclusive)
                endDateExclusive(endInclusive!!.plusDays(1))
            } else {
                // Either bound may be null here, and a missing bound is simply left unset.
                startInclusive?.also { startDateInclusive(it) }
                endInclusive?.also { endDateInclusive(it) }
            }
            sortDate(FilterOrder.DESCENDING)
        } else ActivityFilter.builder {
            sortDate(FilterOrder.DESCENDING)
        }

    @InjectConstructor
    class Provider(repository: DistantActivityRepository) : DIProvider<DistantActivityRepository>(repository)

    companion object {
        /**
         * Page numbering for these queries starts at 1.
         */
        private const val FIRST_PAGE = 1
    }
}
