/*
 * Wraps the sports tracking manager to load stats, activity counts, single activities and pages of
 * activities, and to delete activities, each returned as an Rx type whose upstream work is
 * subscribed on the async scheduler. A page load turns the optional session filter into an
 * ActivityFilter sorted by date descending. It then drops snapshots of unsupported sports or
 * failing the start-date check against the current time, converts what remains, and wraps the
 * result with the response's pagination. Two lazily built SportFilter2 instances share the sport
 * repository's support check, one keyed by a snapshot's sportId and one by the raw sport id.
 */
package com.torrodex.coach.articles.activities2

import com.torrodex.coach.domain.entities.DCActivity
import com.torrodex.coach.data.converter.activity.ActivityMeasuresFilter
import com.torrodex.coach.data.converter.activity.StdActivityConverter
import com.torrodex.coach.articles.contracts.ActivityDataSource
import com.torrodex.coach.articles.contracts.SportRepository
import com.torrodex.coach.articles.filter.PagedFilter
import com.torrodex.coach.articles.filter.SessionFilter2
import com.torrodex.coach.articles.mapping.SportFilter2
import com.torrodex.coach.articles.paging.PageResult
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.Observable
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.articles.support.lazyLogger
import com.torrodex.coach.sportstrackingdata.StdManager
import com.torrodex.coach.sportstrackingdata.entities.activities.StdActivitySnapshot
import com.torrodex.coach.sportstrackingdata.entities.common.StdResponse
import com.torrodex.coach.sportstrackingdata.manager.param.ActivityFilter
import com.torrodex.coach.sportstrackingdata.manager.param.FilterOrder
import com.torrodex.coach.sportstrackingdata.manager.param.StatsType
import org.joda.time.DateTime
import java.util.concurrent.atomic.AtomicReference

/**
 * A repository for loading [DCActivity]
 */
class ActivityRepository(
    private val stdManager: StdManager,
    private val schedulers: SchedulersWrapper,
    private val sportsDataRepository: SportRepository,
    private val activityMeasuresFilter: ActivityMeasuresFilter,
    private val stdActivityConverter: StdActivityConverter
) : ActivityDataSource {
    /**
     * Keys each snapshot by its sportId so the support check decides whether
     * filterSnapshotsBeforeNow keeps it through accepts.
     */
    private val snapshotCache by lazy {
        SportFilter2<StdActivitySnapshot>({ it.sportId }, { sportsDataRepository.isSupportedSport(it) })
    }
    /**
     * Sport ids are their own key here, so filterMap applies the support check to the sport ids in
     * the stats result.
     */
    private val statsFilter by lazy {
        SportFilter2<Int>({ it }, { sportsDataRepository.isSupportedSport(it) })
    }
    private val logger by lazyLogger()

    override fun loadSportStats(): Single<Map<Int, Int>> {
        return stdManager.userInfo
            .getAllTimeStats(StatsType.YEARLY)
            .applySchedulers()
            .L { it.sports }
            .L(statsFilter.filterMap())
    }

    /**
     * Only page 1 is requested, so the returned number is the item count of that first page, not a
     * total across all pages.
     */
    override fun countDoneActivities(dcmSessionIds: List<String>): Single<Int> {
        return stdManager.activities
            .getActivities(1, ActivityFilter.builder { dcmSessionIds(dcmSessionIds) })
            .applySchedulers()
            .L {
                logger.debug("checkSessionsExistForProgram loadActivitiesDoneCount response {}", it.items)
                it.items.size
            }
    }

    override fun loadActivity(activityId: String): Single<DCActivity> {
        return stdManager.activities.getActivity(activityId)
            .applySchedulers()
            .L(stdActivityConverter::fromFullActivity)
            .L(activityMeasuresFilter::filterImportActivity)
    }

    override fun loadActivitiesPage(request: PagedFilter): Single<PageResult> {
        // Holds the raw response so the later steps can still read its items and pagination after
        // the stream's value has become the converted list.
        val responseRef = AtomicReference<StdResponse<StdActivitySnapshot>>()
        return stdManager.activities
            .getActivities(request.page, buildActivityFilter(request.filter))
            .applySchedulers()
            .x { responseRef.set(it) }
            .C { filterSnapshotsBeforeNow(responseRef.get().items).toDcActivities() }
            .L {
                // numberOfLoadedItems takes the unfiltered response item count, so it can exceed
                // the converted list's size when snapshots were dropped by sport or date.
                with(responseRef.get()) {
                    buildPage(it, pagination.currentPage, pagination.nextPage, items.size)
                }
            }
    }

    override fun remove(activityId: String): Completable {
        return stdManager.activities.deleteActivity(activityId)
            .subscribeOn(schedulers.async)
    }

    /**
     * A null filter yields a builder with only the descending date sort, so all activities are
     * requested.
     */
    private fun buildActivityFilter(filter: SessionFilter2?): ActivityFilter {

        return filter?.run {
            ActivityFilter.builder {
                sportIds?.let { this@builder.sports(it.toSet()) }
                val startInclusive = from
                val finalEndInclusive = to
                if (startInclusive != null && startInclusive == finalEndInclusive) {
                    this@builder.startDateInclusive(startInclusive)
                    this@builder.endDateExclusive(finalEndInclusive.plusDays(1))
                } else {
                    startInclusive?.let { this@builder.startDateInclusive(it) }
                    finalEndInclusive?.let { this@builder.endDateInclusive(it) }
                }
                // Both branches set the same descending date sort, so page order does not depend
                // on whether a filter was given.
                this@builder.sortDate(FilterOrder.DESCENDING)
            }
        } ?: ActivityFilter.builder {
            this@builder.sortDate(FilterOrder.DESCENDING)
        }
    }

    private fun List<StdActivitySnapshot>.toDcActivities(): Single<List<DCActivity>> {
            return Observable.fromIterable(this)
                .C0(stdActivityConverter::fromRemoteActivity)
                .C0(activityMeasuresFilter::filterImportActivity)
                .t1()
        }

        private fun filterSnapshotsBeforeNow(snapshots: List<StdActivitySnapshot>): List<StdActivitySnapshot> {
            // now is read once per call, so every snapshot of a page is checked against the same
            // instant.
            val now = DateTime.now()
            return snapshots.filter { snapshotCache.accepts(it) && it.startDate.L(now) }
        }

        private fun buildPage(
            items: List<DCActivity>, currentPage: Int, nextPage: Int?, numberOfLoadedItems: Int
        ): PageResult {
            return PageResult(currentPage, nextPage, numberOfLoadedItems, items)
        }

        /**
         * Subscription work runs on the async scheduler and downstream operators on computation;
         * remove uses only subscribeOn and keeps no observeOn.
         */
        private fun <T> Single<T>.applySchedulers(): Single<T> {
            return this.subscribeOn(schedulers.async)
                .observeOn(schedulers.computation)
        }

    companion object {

    }
}
