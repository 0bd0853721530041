/*
 * Combines a remote activity source with a local store. Each downloaded page is saved locally
 * before its result is passed on, and reads and observations go straight to the local store. A
 * multi-page download feeds each page's follow-up request back into a subject, so pages load one
 * after another until a predicate says stop. After that, the locally stored history for the
 * requested range is returned.
 */
package com.torrodex.coach.data.history

import com.torrodex.coach.domain.boundaries.DistantActivityRepositoryApi
import com.torrodex.coach.domain.boundaries.LocalActivityRepositoryApi
import com.torrodex.coach.domain.di.DIProvider
import com.torrodex.coach.domain.entities.DCActivity
import com.torrodex.coach.domain.entities.history.DistantLoadResult
import com.torrodex.coach.domain.entities.history.HistoryRange
import com.torrodex.coach.domain.entities.history.request.BasicPageLoadPredicate
import com.torrodex.coach.domain.entities.history.request.HistoryRequest
import com.torrodex.coach.domain.entities.history.request.HistoryRequestFilter
import com.torrodex.coach.domain.gateways.HistoryGatewayApi
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

import toothpick.InjectConstructor


@InjectConstructor
class HistoryGateway(
    private val local: LocalActivityRepositoryApi,
    private val distant: DistantActivityRepositoryApi,
    private val schedulers: SchedulersWrapper
) : HistoryGatewayApi {

    /**
     * A count of 0 gives false, and any positive count, such as 3, gives true.
     */
    override fun checkUnsyncedActivities(): Single<Boolean> {
        return local.countUnsyncedActivities().map { it > 0 }
    }

    override fun clearSynced(): Completable {
        return local.clearSynched()
    }

    /**
     * The result is emitted only after saveData persists its items, so callers can expect those
     * items to be in the local store already.
     */
    override fun downloadHistory(request: HistoryRequest): Single<DistantLoadResult> {
        return distant.loadActivities(request)
            .flatMap { saveData(it) }
    }

    override fun getLocalActivities(range: HistoryRange?): Single<List<DCActivity>> {
        return local.getLocalHistory(range)
    }

    override fun observeLocalActivities(range: HistoryRange?): Flowable<List<DCActivity>> {
        return local.observeActivityHistory(range)
    }

    override fun downloadAllPagesForDates(range: HistoryRange): Single<List<DCActivity>> {
        val filter = HistoryRequestFilter.dateFilter(range.start, range.end)
        // The same date bounds later narrow the local read that follows the download.
        return downloadAllPages(HistoryRequest(1, filter), BasicPageLoadPredicate())
    }

    override fun downloadAllPages(
        initialRequest: HistoryRequest,
        stopCondition: BasicPageLoadPredicate
    ): Single<List<DCActivity>> {
        // Each call creates its own counter and stop signal, so separate pagination chains share
        // no state.
        val pageCounter = PageCounter(initialRequest)
        val stopEmitter = PublishSubject.create<Any>()

        // Local history is narrowed to the requested dates only when both bounds are set
        val initialFilter = initialRequest.filter
        val historyRange = if (initialFilter?.startInclusive != null && initialFilter.endInclusive != null) {
            HistoryRange(initialFilter.startInclusive, initialFilter.endInclusive)
        } else null

        // The behavior subject replays the initial request to the new subscriber, which starts the
        // first download. concatMapSingle waits for each page to finish before it takes the next
        // request, so pages never overlap.
        return pageCounter.paginationSubject
            .takeUntil(stopEmitter)
            .concatMapSingle { downloadHistory(it) }
            .doOnNext {
                // Pushing the next request loops it back into concatMapSingle. Emitting on
                // stopEmitter instead completes the chain through takeUntil, which lets
                // ignoreElements finish and the local read run.
                if (stopCondition.shouldContinue(it))
                    pageCounter.requestNextPage()
                else
                    stopEmitter.onNext(true)
            }
            .ignoreElements()
            .andThen(getLocalActivities(historyRange))
    }

    /**
     * Saving runs on the io scheduler, and the caller's next steps resume on the computation
     * scheduler.
     */
    private fun saveData(result: DistantLoadResult): Single<DistantLoadResult> {
        return local.save(result.items)
            .map { result }
            .subscribeOn(schedulers.io)
            .observeOn(schedulers.computation)
    }

    private class PageCounter(initialRequest: HistoryRequest) {
        val paginationSubject = BehaviorSubject.createDefault(initialRequest)

        fun requestNextPage() {
            // The subject is created with a default value, so it always holds one and the non-null
            // assertion holds.
            val current = paginationSubject.value!!
            paginationSubject.onNext(current.createSubsequentRequest())
        }
    }

    @InjectConstructor
    class Provider(
        it: HistoryGateway
    ) : DIProvider<HistoryGateway>(it)
}
