/*
 * Presents a follow-up history as a carousel of recent sessions plus a statistics panel, with Rx
 * relays carrying state. start feeds the loader's loading status into loadingRelay and its
 * sessions through buildStatistics and render, which publish carousel cards and request
 * statistics; online-status changes call refreshHistory. Views subscribe through observeCarousel
 * and observeStatistics, which swap relay values for placeholders while loading or after a loading
 * error. Every subscription goes into one CompositeDisposable that dispose clears.
 */
package com.torrodex.coach.articles.followup2

import com.torrodex.coach.presentation.main.report.followup.history.HistoryPresenter

import com.torrodex.coach.presentation.main.report.followup.controller.HistoryInfo

import com.torrodex.coach.domain.entities.DCActivity
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.domain.user.AuthState
import com.torrodex.coach.articles.auth.UserSessionFacade
import com.torrodex.coach.articles.carousel2.CarouselItemFactory
import com.torrodex.coach.articles.carousel2.SeeAllItem
import com.torrodex.coach.articles.dialog2.ErrorPresentationHandler
import com.torrodex.coach.articles.common.TextFormatter
import com.torrodex.coach.domain.entities.statistics.StatisticsMetric
import com.torrodex.coach.articles.statistics4.StatisticsMapper
import com.torrodex.coach.articles.support.lazyLogger
import com.torrodex.coach.articles.support.toHiddenFlowable
import com.torrodex.coach.domain.interactors.StatisticsInteractor
import com.torrodex.coach.presentation.common.view.carousel.CarouselState
import com.geonaute.geonaute.R
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.Relay
import io.reactivex.BackpressureStrategy
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Flowables
import io.reactivex.rxkotlin.subscribeBy
import org.joda.time.LocalDate
import java.util.concurrent.atomic.AtomicBoolean

class FollowUpStatisticsPresenter(
    private val loader: HistoryPresenter,
    private val statisticsInteractor: StatisticsInteractor,
    private val userStateInteractor: UserSessionFacade,
    private val l10n: TextFormatter,
    private val errorHandler: ErrorPresentationHandler,
    private val schedulers: SchedulersWrapper
) {

    /**
     * Built lazily, so the text is looked up only the first time a non-empty carousel is rendered.
     */
    private val seeAllHeader: SeeAllItem by lazy {
        SeeAllItem(title = l10n.getText(R.string.Follow_up_History_see_all_cell_title).toString(), backgroundId = R.color.vtmn_cobalt500)
    }

    private val disposables = CompositeDisposable()
    /**
     * Holds the negation of the latest online value from start; refreshHistory loads remotely only
     * while it is false.
     */
    private val connectedFlag = AtomicBoolean(false)
    /**
     * Each relay starts with a default so combineLatest in subscribeSafely can emit as soon as a
     * view subscribes.
     */
    private val loadingRelay: BehaviorRelay<LoadingStatus> = BehaviorRelay.createDefault(LoadingStatus.IDLE)
    private val statisticsRelay: BehaviorRelay<HistoryState> = BehaviorRelay.createDefault(HistoryState.Status2.Idle)
    private val carouselRelay: BehaviorRelay<CarouselState> = BehaviorRelay.createDefault(CarouselState.Idle)

    private val logger by lazyLogger()

    /**
     * Sorts newest day first (compareBy ranks null dates lowest, so reversed puts them last), then
     * keeps five cards; with 8 sessions allSessions has 8 and the carousel 5. topDay is the newest
     * session's day, or today when the list is empty.
     */
    private fun buildStatistics(sessions: List<DCActivity>): HistoryInfo {
        val allSessions = sessions.sortedWith(compareBy({ it.startDate?.toLocalDate() }, { it.startDate?.toLocalDate() }).reversed())
        val topSessions = allSessions.take(5)
        val carouselItems = topSessions.map { activity -> CarouselItemFactory.fromActivity(activity) }
        val topDay = topSessions.firstOrNull()?.startDate?.toLocalDate()
            ?: LocalDate.now()
        return HistoryInfo(allSessions, carouselItems, topDay)
    }

    /**
     * Each render starts a new statistics request and adds another subscription to disposables.
     */
    private fun render(info: HistoryInfo) {
        requestStatistics(info.allSessions)
        val carouselList = info.topCards.run {
            when {
                // The See-all item is appended only when there is at least one card, so 3 cards
                // become 4 entries and an empty list stays empty.
                info.topCards.isEmpty() -> info.topCards
                else -> info.topCards + seeAllHeader
            }
        }

        carouselRelay.accept(CarouselState.Data(carouselList))
    }

    /**
     * The interactor is reached only when the auth state is AUTHORIZED; sportsFilter holds
     * distinct sport ids, so sports 1, 1, 2 give [1, 2].
     */
    private fun requestStatistics(sessions: List<DCActivity>) {
        val date = today()
        val statistics = userStateInteractor.authState
            .filter { auth -> auth == AuthState.AUTHORIZED }
            .flatMapPublisher {
                statisticsInteractor.loadStatistics(
                    date,
                    sessions,
                    sportsFilter = sessions.mapTo(mutableSetOf()) { it.sportId }.toList()
                )
            }
            .map { Pair(StatisticsMapper.toStatisticsData(it), StatisticsMapper.toMetricsSelection(it)) }
            .subscribeOn(schedulers.main)

        // Failures go to errorHandler, which sets Error once its handling completes. Completion
        // sets Ready(true), including when the filter dropped a non-authorized state and nothing
        // loaded.
        val subscription = statistics.subscribeBy(onError = { error ->
            errorHandler.handle(error, "requestStatisticsData($date, ${sessions.size})") {
                it.setOnComplete { statisticsRelay.accept(HistoryState.Status2.Error) }
            }
        }, onComplete = {
            statisticsRelay.accept(HistoryState.Status2.Ready(true))
        }, onNext = { (data, filter) ->
            if (sessions.isEmpty()) {
                // With no sessions, loaded data is replaced by Ready(false).
                statisticsRelay.accept(HistoryState.Status2.Ready(false))
            } else {
                statisticsRelay.accept(HistoryState.Loaded(data, filter))
            }
        })
        addDisposable(subscription)
    }

    private fun addDisposable(disposable: Disposable): Disposable {
        disposables.add(disposable)
        return disposable
    }

    /**
     * Pairs a relay with loadingRelay; distinctUntilChanged means relay updates made while LOADING
     * all map to the same idle placeholder and reach the view once.
     */
    private fun <T : Any> subscribeSafely(
        source: Relay<T>,
        idle: () -> T,
        onNext: (T) -> Unit,
        error: () -> T
    ) {
        val subscription = Flowables.combineLatest(
            source.toHiddenFlowable(),
            loadingRelay.toHiddenFlowable()
        )
            // While loading or after a loading error, a placeholder replaces the relay's value
            .map { (value, status) ->
                when (status) {
                    LoadingStatus.IDLE -> value
                    LoadingStatus.LOADING -> idle()
                    LoadingStatus.ERROR -> error()
                }
            }
            .distinctUntilChanged()
            .subscribeOn(schedulers.main)
            .subscribe(
                { data -> onNext(data) },
                { error -> errorHandler.handle(error, "load data") }
            )
        addDisposable(subscription)
    }

    fun trackMetric(metric: StatisticsMetric) {
        statisticsInteractor.selectMetric(metric)
    }

    fun trackSlide(index: Int) {
        statisticsInteractor.selectSlide(index)
    }

    fun start() {
        // Replaces Idle with an empty carousel before any history arrives.
        carouselRelay.accept(CarouselState.Data(emptyList()))
        // After a loader failure, the error is reported, the carousel is marked Error and
        // loadingRelay receives no further status.
        val loadingSubscription = loader.loadingFlow
            .subscribeOn(schedulers.main)
            .subscribe({ status -> loadingRelay.accept(status) }, { error ->
                errorHandler.reportUnexpected(error, "observeHistory")
                carouselRelay.accept(CarouselState.Error())
            })
        addDisposable(loadingSubscription)

        // Sessions are rebuilt and rendered only when the status is not LOADING;
        // distinctUntilChanged drops repeated status/sessions pairs.
        val historySubscription = Flowables.combineLatest(
            loadingRelay.toFlowable(BackpressureStrategy.LATEST),
            loader.sessionsFlow
        ).distinctUntilChanged()
            .filter { (status, _) -> status != LoadingStatus.LOADING }
            .map { (_, sessions) -> buildStatistics(sessions) }
            .subscribeOn(schedulers.main)
            .subscribe(
                { info -> render(info) },
                { error -> errorHandler.handle(error, "observeHistory") }
            )

        addDisposable(historySubscription)

        // connectedFlag is set before refreshHistory reads it, and force takes the online value,
        // so an online emission shows LOADING first.
        val connectionSubscription = userStateInteractor.observeOnlineStatus()
            .subscribeOn(schedulers.main)
            .subscribe({ connected ->
                connectedFlag.set(!connected)
                refreshHistory(connected)
            }, { error -> errorHandler.handle(error, "init") })
        addDisposable(connectionSubscription)
    }

    fun observeCarousel(body: (CarouselState) -> Unit) {
        subscribeSafely(
            carouselRelay,
            { CarouselState.Idle },
            body,
            { CarouselState.Error() }
        )
    }

    fun observeStatistics(body: (HistoryState) -> Unit) {
        subscribeSafely(
            statisticsRelay,
            { HistoryState.Status2.Idle },
            body,
            { HistoryState.Status2.Error }
        )
    }

    /**
     * Does nothing while the loader is busy. If authorized and connectedFlag is false it calls
     * load; otherwise local data is emitted and status returns to IDLE.
     */
    fun refreshHistory(force: Boolean) {
        if (loader.isLoading) {
            logger.info("refresh skipped")
            return
        }

        if (force) {
            loadingRelay.accept(LoadingStatus.LOADING)
        }

        val subscription = userStateInteractor.authState.subscribe({ auth ->
            if (auth == AuthState.AUTHORIZED && !connectedFlag.get()) {
                loader.load()
            } else {
                loader.emitLocalData2()
                loadingRelay.accept(LoadingStatus.IDLE)
            }
        }, { error ->
            errorHandler.reportUnexpected(error, "requestMoreHistory")
        })
        addDisposable(subscription)
    }

    fun dispose() {
        // clear rather than dispose keeps the CompositeDisposable usable, so a later start can add
        // subscriptions again.
        disposables.clear()
        loader.dispose()
    }

    companion object {
        /**
         * Gives the date passed with each statistics request, read at request time.
         */
        private fun today(): LocalDate = LocalDate.now()
    }
}
