package com.torrodex.coach.articles.history

import com.torrodex.coach.domain.entities.DCActivity
import com.torrodex.coach.articles.dl.PageLoadResult
import io.reactivex.Flowable
import io.reactivex.Single
import org.joda.time.LocalDate

/**
 * Provides list of recorded activities
 */
interface HistoryInteractor {

    /**
     * Observes list of recorded activities.
     *
     * @return stream of activities
     */
    fun observeActivities(): Flowable<List<DCActivity>>

    /**
     * Applies filters
     *
     * @param date if non-null then only activities for this date are returned
     * @param sportId if non null then only activities of this sport are returned
     */
    fun updateDateFilter(date: LocalDate?, sportId: Int?)

    /**
     * Drops all data about download progress.
     */
    fun clearDownloadedRanges()

    /**
     * Requests the given page of activities from the server.
     */
    fun requestNextPage2(currentPage: Int): Single<PageLoadResult>
}
