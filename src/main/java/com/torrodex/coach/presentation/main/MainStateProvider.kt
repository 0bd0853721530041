/*
 * Shared event hub for the main screen. It exposes the orientation, statistics and share tooltip
 * event interfaces by delegating to injected implementations, and it adds four channels, each with
 * a notify method and an observe method. Each channel is a PublishSubject, so only subscribers
 * that are already attached when notify is called receive the event. Nothing is replayed to later
 * observers.
 */
package com.torrodex.coach.presentation.main

import com.torrodex.coach.domain.di.DIProvider
import com.torrodex.coach.domain.extensions.lazyLogger
import com.torrodex.coach.domain.extensions.safeHide
import com.torrodex.coach.presentation.common.android.orientation.OrientationEvents
import com.torrodex.coach.presentation.extensions.Signal
import com.torrodex.coach.presentation.main.report.sumup.tooltip.ShareTooltipEvents
import com.torrodex.coach.presentation.main.statistics.StatisticsStateEvents

import io.reactivex.Flowable
import io.reactivex.subjects.PublishSubject

import toothpick.InjectConstructor

/**
 * The share tooltip events come from NoOpDelegate, the class named in this constructor, while
 * orientation and statistics use their Delegate implementations.
 */
@InjectConstructor
class MainStateProvider(
    orientationState: OrientationEvents.Delegate,
    statisticsState: StatisticsStateEvents.Delegate,
    shareTooltipState: ShareTooltipEvents.NoOpDelegate
) : OrientationEvents by orientationState,
    StatisticsStateEvents by statisticsState,
    ShareTooltipEvents by shareTooltipState {

    /**
     * Wraps the instance for injection. Its factory resolves the MainStateProvider from the same
     * scope.
     */
    @InjectConstructor
    class Provider(it: MainStateProvider) : DIProvider<MainStateProvider>(it)

    /**
     * An event sent before anyone observes is lost. For example, a notifyLogout call made before
     * observeLogout is subscribed reaches nobody.
     */
    private val requestSportFilters = PublishSubject.create<Set<Int>>()
    private val sportSelectionListener = PublishSubject.create<Int>()
    private val logoutListener = PublishSubject.create<Any>()
    private val addWeightListener = PublishSubject.create<Any>()

    fun notifyRequestSportFiltersSelected(sportSet: Set<Int>) {
        requestSportFilters.onNext(sportSet)
    }

    fun notifySportSelectionSelected(sport: Int) {
        sportSelectionListener.onNext(sport)
    }

    fun notifyLogout() {
        // Logout and add-weight events carry the Signal object only as a marker, so observers
        // should react to the emission itself and ignore its value.
        logoutListener.onNext(Signal)
    }

    fun notifyWeightAdd() {
        addWeightListener.onNext(Signal)
    }

    /**
     * Observers receive the subjects through safeHide as Flowables, not the subjects themselves,
     * so they go through these methods to subscribe.
     */
    fun observeRequestSportFilters(): Flowable<Set<Int>> = requestSportFilters.safeHide()

    fun observeSportSelections(): Flowable<Int> = sportSelectionListener.safeHide()

    fun observeLogout(): Flowable<Any> = logoutListener.safeHide()

    fun observeAddWeight(): Flowable<Any> = addWeightListener.safeHide()

    companion object {
        private val log by lazyLogger("MainState")
    }
}
