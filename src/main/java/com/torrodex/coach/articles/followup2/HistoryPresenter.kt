/*
 * Fetches activity lists from a WeightsDataSource and republishes them as a list stream plus a
 * loading-status stream. load() sets LOADING and fetches all weights, while emitLocalData()
 * fetches recent weights without setting LOADING. Both push results into one shared
 * BehaviorSubject and update the status on the main scheduler. Every subscription goes into one
 * CompositeDisposable, so dispose() should come last.
 */
package com.torrodex.coach.articles.followup2

import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import com.torrodex.coach.articles.support.lazyLogger
import com.torrodex.coach.articles.weights.WeightsDataSource
import com.torrodex.coach.domain.entities.DCActivity
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.atomic.AtomicInteger
import org.slf4j.Logger

class HistoryPresenter(
    private val historyInteractor: WeightsDataSource,
    private val schedulers: SchedulersWrapper
) {
    private val logger: Logger by lazyLogger()

    private val disposables = CompositeDisposable()

    private val requestCounter = AtomicInteger(0)

    private val loadingRelay = BehaviorRelay.createDefault(LoadingStatus.IDLE)
    private val dataSubject = io.reactivex.subjects.BehaviorSubject.create<List<DCActivity>>()

    /**
     * The subject replays the latest list to each new subscriber, and LATEST keeps only the newest
     * list for a slow consumer; nothing is emitted before the first fetch succeeds.
     */
    val sessionsFlow: Flowable<List<DCActivity>> get() = dataSubject.toFlowable(BackpressureStrategy.LATEST)

    val loadingFlow: Flowable<LoadingStatus> get() = loadingRelay.toFlowable(BackpressureStrategy.LATEST)

    val isLoading: Boolean get() = (loadingRelay.value ?: LoadingStatus.IDLE) == LoadingStatus.LOADING

    fun load() {
        // Repeated calls are ignored while a full fetch is in flight; after IDLE or ERROR a new
        // fetch can start.
        if (isLoading) return
        requestCounter.set(0)
        loadingRelay.accept(LoadingStatus.LOADING)
        loadData()
    }

    fun emitLocalData() {
        logger.error("emitLocalData")
        disposables.add(
            historyInteractor
                .getRecentWeights()
                .observeOn(schedulers.main)
                .subscribe(
                    {
                        // LOADING is left in place during a full load, so a recent-data result
                        // arriving first does not end it early.
                        if (!isLoading) loadingRelay.accept(LoadingStatus.IDLE)
                        dataSubject.onNext(it)
                    },
                    { if (!isLoading) loadingRelay.accept(LoadingStatus.ERROR) }
                )
        )
    }

    private fun loadData() {
        disposables.add(
            historyInteractor
                .getAllWeights()
                .observeOn(schedulers.main)
                .subscribe(
                    {
                        // Status becomes IDLE before the list is pushed, so observers of the new
                        // list already see isLoading as false.
                        loadingRelay.accept(LoadingStatus.IDLE)
                        dataSubject.onNext(it)
                    },
                    { loadingRelay.accept(LoadingStatus.ERROR) }
                )
        )
    }

    fun dispose() {
        // RxJava disposes any subscription added after this at once, so later fetch results are
        // never delivered.
        disposables.dispose()
    }
}
