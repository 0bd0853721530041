/*
 * Fetches follow-up activity history through the interactor and exposes both the list and a
 * loading status as Flowables that keep only the latest value. load() marks the status LOADING and
 * starts a fetch, while emitLocalData() pushes cached items without overriding a fetch in
 * progress. Both deliver results on the main scheduler. Every subscription goes into one
 * CompositeDisposable, which release() disposes.
 */
package com.torrodex.coach.presentation.main.report.followup.controller

import com.torrodex.coach.domain.entities.DCActivity
import com.torrodex.coach.domain.extensions.lazyLogger
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.domain.interactors.FollowUpHistoryInteractor
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.atomic.AtomicInteger
import toothpick.InjectConstructor

@InjectConstructor
class FollowUpHistoryLoader(
    private val historyInteractor: FollowUpHistoryInteractor,
    private val schedulers: SchedulersWrapper
) {

    private val logger by lazyLogger()

    private val disposable = CompositeDisposable()

    private val itemsLoaded = AtomicInteger(0)
    private val loadingRelay = BehaviorRelay.createDefault(LoadingStatus.IDLE)
    /**
     * Created without an initial value, so data subscribers receive nothing until the first list
     * arrives, and afterwards get the most recent list at once.
     */
    private val dataSubject: BehaviorSubject<List<DCActivity>> = BehaviorSubject.create()

    val isLoading get() = (loadingRelay.value ?: LoadingStatus.IDLE) == LoadingStatus.LOADING

    fun load() {
        // A call made while the status is LOADING returns immediately, so a second remote fetch is
        // not started on top of a running one.
        if (isLoading) return
        itemsLoaded.set(0)
        loadingRelay.accept(LoadingStatus.LOADING)
        loadData()
    }

    fun emitLocalData(){
        logger.error("emitLocalData")
        historyInteractor.localItems
            .observeOn(schedulers.main)
            .subscribe({items->
                if (!isLoading) loadingRelay.accept(LoadingStatus.IDLE)
                dataSubject.onNext(items)
            },{
                if (!isLoading) loadingRelay.accept(LoadingStatus.ERROR)
            }).unsubscribeOnDestroy()
    }

    /**
     * LATEST drops intermediate statuses for slow subscribers, and the relay replays the current
     * value (IDLE at first) on subscribe.
     */
    val loadingStatus: Flowable<LoadingStatus> get() = loadingRelay.toFlowable(BackpressureStrategy.LATEST)
    val data: Flowable<List<DCActivity>> get() = dataSubject.toFlowable(BackpressureStrategy.LATEST)

    fun release() {
        // Once the CompositeDisposable is disposed, any subscription later added to it is disposed
        // as soon as it is added.
        this.disposable.dispose()
    }

    private fun loadData() {
        historyInteractor.loadItems()
            .observeOn(schedulers.main)
            .subscribe({ items ->
                loadingRelay.accept(LoadingStatus.IDLE)
                dataSubject.onNext(items)
            }, {
                loadingRelay.accept(LoadingStatus.ERROR)
            }).unsubscribeOnDestroy()
    }

    private fun Disposable.unsubscribeOnDestroy() = apply { disposable.add(this) }

}
