/*
 * Turns the history loader's output into two view states, a session carousel and a statistics
 * summary, each published through a BehaviorRelay. init wires three subscriptions: loader status
 * into loadingRelay, loader data (held back while loading) into carousel items plus a statistics
 * request, and connectivity changes into refreshes. The observe methods merge each relay with
 * loadingRelay, so views get placeholders while loading or after a loader error. Every
 * subscription goes into one CompositeDisposable, which release clears before releasing the
 * loader.
 */
package com.torrodex.coach.presentation.main.report.followup.controller

import com.torrodex.coach.domain.entities.DCActivity
import com.torrodex.coach.domain.entities.statistics.StatisticsMetric
import com.torrodex.coach.domain.extensions.lazyLogger
import com.torrodex.coach.domain.extensions.safeHide
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.domain.interactors.FollowUpStatisticsInteractor
import com.torrodex.coach.domain.user.AuthState
import com.torrodex.coach.domain.user.UserStateInteractor
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler
import com.torrodex.coach.presentation.common.resources.L10n
import com.torrodex.coach.presentation.common.view.carousel.CarouselState
import com.torrodex.coach.presentation.common.view.carousel.adapter.dto.CarouselItemConverter
import com.torrodex.coach.presentation.common.view.carousel.adapter.dto.SeeAllItem
import com.torrodex.coach.presentation.main.statistics.extenstions.asStatisticsData
import com.torrodex.coach.presentation.main.statistics.extenstions.asStatisticsFilterData
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.Relay

import io.reactivex.BackpressureStrategy
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Flowables
import io.reactivex.rxkotlin.subscribeBy

import java.util.concurrent.atomic.AtomicBoolean

import org.joda.time.LocalDate

import toothpick.InjectConstructor

@InjectConstructor
class FollowUpHistoryController(
        private val loader: FollowUpHistoryLoader,
        private val statisticsInteractor: FollowUpStatisticsInteractor,
        private val userProvider: UserStateInteractor,
        private val l10n: L10n,
        internal val errorHandler: ErrorPresentationHandler,
        private val schedulers: SchedulersWrapper
) {

    companion object {
        /**
         * A getter rather than a stored value, so each read gives the current date instead of one
         * fixed when the class loads.
         */
        private val today: LocalDate get() = LocalDate.now()
    }

    /**
     * Lazy, so the title is only resolved once a non-empty history needs the see-all cell.
     */
    private val seeAllSessionsItem by lazy { SeeAllItem(l10n.resolveString(R.string.Follow_up_History_see_all_cell_title).toString(), R.color.blue) }

    private val disposable = CompositeDisposable()

    /**
     * True while the connected state reports offline; refreshHistory then serves local data even
     * for an authorized user.
     */
    private val internetConnectionPending = AtomicBoolean(false)
    /**
     * Starts IDLE, so until a refresh begins the observers get relay values unchanged.
     */
    private val loadingRelay = BehaviorRelay.createDefault(LoadingStatus.IDLE)

    internal val statsDataRelay = BehaviorRelay.createDefault<FollowUpStatisticsState>(FollowUpStatisticsState.Placeholder.Loading)
    private val historyDataRelay = BehaviorRelay.createDefault<CarouselState>(CarouselState.Loading)

    private val log by lazyLogger()

    fun init() {
        // Replaces the initial Loading with an empty list, so observers see an empty carousel
        // until loader data arrives.
        historyDataRelay.accept(CarouselState.Data(emptyList()))

        // A status stream error marks history as Error but leaves loadingRelay at its last value.
        loader.loadingStatus.observeOn(schedulers.main).subscribe(
                loadingRelay::accept,
                { errorHandler.unexpected(it, "observeHistory"); historyDataRelay.accept(CarouselState.Error()) }
        ).unsubscribeOnDestroy()

        // Emits when either source changes; the filter holds back data while LOADING, so data
        // arriving mid-load is only handled once the status leaves LOADING, and
        // distinctUntilChanged keeps an unchanged pair from re-running statistics.
        Flowables.combineLatest(loadingRelay.toFlowable(BackpressureStrategy.LATEST), loader.data)
                .distinctUntilChanged()
                .filter { it.first != LoadingStatus.LOADING }
                .map { it.second.extractInfo() }
                .observeOn(schedulers.main).subscribe(
                        { it.onLoaded() },
                        { errorHandler.handle(it, "observeHistory") }
                ).unsubscribeOnDestroy()

        userProvider.observeConnectedState()
                .observeOn(schedulers.main)
                .subscribe(
                        {
                            internetConnectionPending.set(!it)
                            // Coming online forces the progress bar; going offline passes false
                            // and still refreshes, which ends in local data.
                            refreshHistory(it)
                        },
                        { errorHandler.handle(it, "init") }).unsubscribeOnDestroy()
    }

    private fun HistoryInfo.onLoaded() {
        // Statistics use every session, not only the carousel's five.
        requestStatisticsData(allSessions)
        // See-all is added only after at least one card, e.g. three sessions give three cards plus
        // see-all, while none gives an empty list.
        historyDataRelay.accept(CarouselState.Data(if (topCards.isNotEmpty()) topCards + seeAllSessionsItem else topCards))
    }

    fun observeStatisticsState(body: (FollowUpStatisticsState) -> Unit) {
        statsDataRelay.withForcedLoading(
                onLoading = { FollowUpStatisticsState.Placeholder.Loading },
                onError = { FollowUpStatisticsState.Placeholder.Error },
                onResult = body
        )
    }

    fun observeHistoryState(body: (state: CarouselState) -> Unit) {
        historyDataRelay.withForcedLoading(
                onLoading = { CarouselState.Loading },
                onError = { CarouselState.Error() },
                onResult = body
        )
    }

    fun refreshHistory(forceProgressBar: Boolean) {
        // While a load runs, a second refresh returns before setting LOADING, so the current
        // load's status stands.
        if (loader.isLoading) {
            log.info("refresh skipped")
            return
        }
        // Set before the auth check so observers switch to the placeholder at once.
        if (forceProgressBar) loadingRelay.accept(LoadingStatus.LOADING)
        userProvider.checkAuthState()
                .subscribe(
                        {
                            // A network load needs both authorization and a connection.
                            if (it == AuthState.AUTHORIZED && !internetConnectionPending.get()) {
                                loader.load()
                            } else {
                                loader.emitLocalData()
                                // The local path resets the status itself, so a forced LOADING
                                // does not stay on screen.
                                loadingRelay.accept(LoadingStatus.IDLE)
                            }
                        },
                        { errorHandler.unexpected(it, "requestMoreHistory") }).unsubscribeOnDestroy()
    }

    fun changeStatisticsMetricType(metric: StatisticsMetric) {
        statisticsInteractor.changeMetricType(metric)
    }

    fun changeStatisticsSport(sportId: Int) {
        statisticsInteractor.changeSport(sportId)
    }

    fun release() {
        // clear rather than dispose, so the same CompositeDisposable can take new subscriptions if
        // init runs again.
        disposable.clear()
        loader.release()
    }

    private fun requestStatisticsData(activities: List<DCActivity>) {
        // The date is read once, so the calculation and the error tag use the same day.
        today
                .let { today ->
                    userProvider.checkAuthState()
                            .filter { it == AuthState.AUTHORIZED }
                            .flatMapPublisher {
                                // Sport ids are deduplicated in first-seen order through a linked
                                // set, e.g. sports 2, 5, 2 give [2, 5].
                                statisticsInteractor.calculateLatestStatisticsFrom(today, activities, activities.mapTo(linkedSetOf()) { it.sportId }.toList())
                            }
                            .map { it.asStatisticsData() to it.asStatisticsFilterData() }
                            .observeOn(schedulers.main)
                            .subscribeBy(
                                    onError = { error ->
                                        errorHandler.handle(error, "requestStatisticsData($today, ${activities.size})") {
                                            // Any handled error switches statistics to the Error
                                            // placeholder.
                                            it.onAny = { statsDataRelay.accept(FollowUpStatisticsState.Placeholder.Error) }
                                        }
                                    },
                                    onNext = { (data, filter) ->
                                        val newState = if (activities.isNotEmpty()) FollowUpStatisticsState.Content(data, filter) else FollowUpStatisticsState.Placeholder.NoStatistics(false)
                                        statsDataRelay.accept(newState)
                                    },
                                    onComplete = { statsDataRelay.accept(FollowUpStatisticsState.Placeholder.NoStatistics(true)) }
                            )
                }.unsubscribeOnDestroy()
    }

    // The carousel shows only the five most recent sessions; statistics use all of them.
    private fun List<DCActivity>.extractInfo(): HistoryInfo = sortedByDescending { it.startDateTime?.toLocalDate() }
            .let { sessions ->
                val latest = sessions.take(5)
                val items = latest.map { CarouselItemConverter.activityOf(it) }
                // Nulls sort last under descending order, so the date falls back to today only
                // when the list is empty or no session has a start date.
                HistoryInfo(sessions, items, latest.firstOrNull()?.startDateTime?.toLocalDate() ?: LocalDate.now())
            }

    // Replaces the relay's value with a placeholder while the loader is busy or has failed.
    private fun <T : Any> Relay<T>.withForcedLoading(
            onLoading: () -> T,
            onResult: (T) -> Unit,
            onError: () -> T
    ) {
        // combineLatest waits for a value from both sides; the relays passed in here start with
        // defaults, so it emits at once.
        Flowables.combineLatest(this.safeHide(), loadingRelay.safeHide())
                .map { (data, state) ->
                    when (state) {
                        LoadingStatus.IDLE -> data
                        // While LOADING, any data maps to the same placeholder, and
                        // distinctUntilChanged then hides data changes until loading ends.
                        LoadingStatus.LOADING -> onLoading()
                        LoadingStatus.ERROR -> onError()
                    }
                }.distinctUntilChanged()
                .observeOn(schedulers.main).subscribe(onResult, { errorHandler.handle(it, "load data") })
                .unsubscribeOnDestroy()
    }

    /**
     * Returns the receiver, so callers can end a subscribe chain with it.
     */
    private fun Disposable.unsubscribeOnDestroy() = apply { disposable.add(this) }
}
