/*
 * Drives the statistics chart screen by passing the user's choices of range, metric, sport and
 * period to StatisticsProvider, and by rendering each StatisticsWrapper that barData() emits into
 * StatisticsViewModel. Most actions show progress and change the provider's state without reading
 * a reply, so the chart only redraws through displayData. Tapping a week bar fetches that day's
 * activity ids instead, and the result becomes a sum-up or history event on StatisticsStateEvents,
 * as back() becomes a close event. Connection state toggles a no-network stub, and a landscape
 * turn navigates to the landscape page while listenLandscape is active.
 */
package com.torrodex.coach.presentation.main.statistics

import com.torrodex.coach.domain.boundaries.StatisticsProvider
import com.torrodex.coach.domain.entities.statistics.StatisticsMetric
import com.torrodex.coach.domain.entities.statistics.StatisticsRange
import com.torrodex.coach.domain.entities.statistics.StatisticsWrapper
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.domain.user.UserStateInteractor
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.android.orientation.OrientationEvents
import com.torrodex.coach.presentation.common.base.BaseFragmentPresenter
import com.torrodex.coach.presentation.common.chroma.ChromaController
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler
import com.torrodex.coach.presentation.common.offline.OnlineActionDelegate
import com.torrodex.coach.presentation.main.statistics.entities.StatisticsRangeWrapper
import com.torrodex.coach.presentation.main.statistics.extenstions.asStatisticsData
import com.torrodex.coach.presentation.main.statistics.extenstions.asStatisticsFilterData
import com.torrodex.coach.presentation.manager.navigation.NavigationManager
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.presentation.model.pages.GlobalRouterPages
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import org.joda.time.LocalDate

class StatisticsPresenter @Inject constructor(private val statisticsInteractor: StatisticsProvider,
                                              private val orientationEvents: OrientationEvents,
                                              private val statisticsEvents: StatisticsStateEvents,
                                              private val viewModel: StatisticsViewModel,
                                              private val schedulers: SchedulersWrapper,
                                              private val onlineActionDelegate: OnlineActionDelegate,
                                              private val userProvider: UserStateInteractor,
                                              chromaController: ChromaController,
                                              errorHandler: ErrorPresentationHandler,
                                              navigationManager: NavigationManager,
                                              stateManager: ActivityStateManager)
    : BaseFragmentPresenter(errorHandler, navigationManager, stateManager) {

    /**
     * Holds the current orientation stream so that listenLandscape can replace it and
     * stopListenLandscape can end it; it is null until listenLandscape first runs.
     */
    private var orientationSubscription: Disposable? = null
    /**
     * Set by displayData from the latest successful data and read by requestNext; it starts true,
     * so next is blocked until the first data shows a period other than the current one.
     */
    private var onLastPeriod = true

    init {
        // Both delegates are set up in the constructor, before onPresenterCreated can route any
        // error through errorHandler or any action through onlineActionDelegate.
        errorHandler.init(viewModel, log)
        onlineActionDelegate.init(errorHandler, chromaController)
    }

    override val title = R.string.Statistics_Title

    /**
     * Read from the provider on every access rather than cached, so selectBar acts on whatever
     * range the provider holds at click time.
     */
    private val currentRange: StatisticsRange
        get() = statisticsInteractor.currentRange

    override fun onPresenterCreated() {
        super.onPresenterCreated()

        // Progress is shown before subscribing, and displayData hides it on the first emitted
        // wrapper, including one that carries an error; a stream error goes to errorHandler
        // instead.
        viewModel.showProgress()
        subscribeConnectedState()

        subscriptions.add(statisticsInteractor.barData()
                .subscribe({ displayData(it) },
                        { errorHandler.handle(it, "init barData()") }))
    }

    override fun onPresenterDestroy() {
        super.onPresenterDestroy()

        // Stops the online delegate after the base teardown has run.
        onlineActionDelegate.stop()
    }

    override fun back() {
        // Leaving the screen is only announced through the close event; the presenter does not
        // navigate by itself here.
        statisticsEvents.notifyStatisticsClose()
    }

    /**
     * Select date : Year bar -> Month barchart, Month bar -> Week barchart, Week bar -> activities
     */
    fun selectBar(clickedDate: LocalDate) = onlineActionDelegate.onlyWhenOnline {
        // YEAR and MONTH only change the provider's range and date and show no progress, while
        // WEEK fetches the clicked day's activities; any other range is ignored.
        when (currentRange) {
            // dayOfMonth().withMinimumValue() moves to the first of the clicked month, so a click
            // on the 17th asks for the month starting on the 1st.
            StatisticsRange.YEAR -> requestRangeForDate(StatisticsRange.MONTH, clickedDate.dayOfMonth().withMinimumValue())
            // dayOfWeek().withMinimumValue() moves to the Monday of the clicked ISO week, so a
            // Thursday click asks for the week starting three days earlier.
            StatisticsRange.MONTH -> requestRangeForDate(StatisticsRange.WEEK, clickedDate.dayOfWeek().withMinimumValue())
            StatisticsRange.WEEK -> requestHistory(clickedDate)
            else -> {
            }
        }
    }

    /**
     * Unlike changeMetricType and changeSport, range switches pass through
     * onlineActionDelegate.onlyWhenOnline, which decides whether the block runs.
     */
    fun changeRange(range: StatisticsRange) = onlineActionDelegate.onlyWhenOnline {
        viewModel.showProgress()
        statisticsInteractor.switchRange(range)
    }

    fun changeMetricType(metricType: StatisticsMetric) {
        viewModel.showProgress()
        statisticsInteractor.switchMetric(metricType)
    }

    fun changeSport(sportId: Int) {
        viewModel.showProgress()
        statisticsInteractor.selectSport(sportId)
    }

    /**
     * Going back has no check other than the online one; only requestNext consults onLastPeriod.
     */
    fun requestPrevious() = onlineActionDelegate.onlyWhenOnline {
        viewModel.showProgress()
        statisticsInteractor.previous()
    }

    fun requestNext() = onlineActionDelegate.onlyWhenOnline {
        // While the displayed period is today's, the call is skipped entirely and no progress is
        // shown, so the chart cannot step past the period that contains today.
        if(!onLastPeriod) {
            viewModel.showProgress()
            statisticsInteractor.next()
        }
    }

    private fun requestRangeForDate(statisticsRange: StatisticsRange, startDate: LocalDate) {
        statisticsInteractor.setRangeAndDate(statisticsRange, startDate)
    }

    private fun requestHistory(dateTime: LocalDate) {
        viewModel.showProgress()
        // The ids are handled on schedulers.main because openHistory touches the view model; a
        // failure reaches errorHandler with the day in its tag.
        subscriptions.add(statisticsInteractor.activitiesForDay(dateTime)
                .observeOn(schedulers.main)
                .subscribe(
                        { openHistory(dateTime, it) },
                        { ex -> errorHandler.handle(ex, "requestHistory($dateTime)") })
        )
    }

    fun listenLandscape() {
        log.info("subscribeOrientation")
        // Disposing the old subscription first keeps at most one orientation listener, so repeated
        // calls do not navigate twice.
        orientationSubscription?.dispose()
        orientationSubscription =
                orientationEvents
                        .observeOrientation()
                        .observeOn(schedulers.main)
                        .subscribe(
                                {
                                    // Other orientations are ignored, so turning back to portrait
                                    // does nothing here.
                                    if (it == OrientationEvents.Orientation.LANDSCAPE) {
                                        log.info("Orientation changed!")
                                        startLandscape()
                                    }
                                },
                                { errorHandler.unexpected(it, "subscribeOrientation()") }
                        )
                        .unsubscribeOnDestroy()
    }

    fun stopListenLandscape() {
        // The field still holds the disposed subscription afterwards, and listenLandscape disposes
        // it again before replacing it.
        orientationSubscription?.dispose()
    }

    private fun openHistory(day: LocalDate, ids: List<String>) {
        viewModel.hideProgress()
        // Zero ids only clear progress and log, one id opens its sum-up directly, and two or more
        // open the day's history filtered by the provider's selected sport.
        when (ids.size) {
            0 -> log.info("nothing to open")
            1 -> openSessionSumup(ids.first())
            else -> openHistoryForDate(day)
        }
    }

    private fun openSessionSumup(sessionId: String) {
        statisticsEvents.notifyStatisticsSumUp(sessionId)
    }

    private fun openHistoryForDate(day: LocalDate) {
        statisticsEvents.notifyStatisticsHistory(Pair(day, statisticsInteractor.selectedSport))
    }

    private fun subscribeConnectedState() {
        // The stub is shown when the emitted value is false, that is, whenever the user provider
        // reports no connection.
        userProvider.observeConnectedState()
                .observeOn(schedulers.main)
                .subscribe(
                        { viewModel.showChartNoNetworkStub(!it) },
                        { errorHandler.unexpected(it, "subscribeConnectedState()") })
                .unsubscribeOnDestroy()
    }

    private fun displayData(data: StatisticsWrapper) {
        viewModel.hideProgress()
        // On error the range is still shown together with the error flag, and the early return
        // leaves onLastPeriod, the range text and the filters from the previous data unchanged.
        if (data.error != null) {
            viewModel.displayRange(data.range)
            viewModel.showChartDataError(isShown = true)
            return
        }
        viewModel.showChartDataError(isShown = false)
        viewModel.displayChartData(data.asStatisticsData())
        // The first metric is the total and the rest are details; with no metrics, those texts and
        // displayRange are skipped, but the chart is still drawn.
        if (data.metricsData.isNotEmpty()) {
            viewModel.displayTotalText(data.metricsData.first())
            viewModel.displayDetailsText(data.metricsData.drop(1))
            viewModel.displayRange(data.range)
        }
        // Recomputed on each successful emission before the range text is set, and the range text
        // receives the same flag.
        onLastPeriod = isLastPeriod(data.rangeDate, data.range)
        viewModel.displayRangeText(StatisticsRangeWrapper(data.rangeDate, data.range, onLastPeriod))
        viewModel.displayFilterData(data.asStatisticsFilterData())
    }

    /**
     * True when startDate falls in today's period: same year for YEAR, same year and month for
     * MONTH, same weekyear and week of weekyear for WEEK. Any other range throws.
     */
    private fun isLastPeriod(startDate: LocalDate, rangeType: StatisticsRange): Boolean{
        // Taken in the default time zone on each call, so the answer changes when the day rolls
        // into a new period.
        val currentDate = LocalDate.now()
        when (rangeType) {
            StatisticsRange.YEAR -> {
                if (startDate.year().get() != currentDate.year().get()) {
                    return false
                }
            }
            StatisticsRange.MONTH -> {
                if (startDate.year().get() != currentDate.year().get()||
                        startDate.monthOfYear().get() != currentDate.monthOfYear().get()) {
                    return false
                }
            }
            // Week compares weekyear rather than calendar year because a date in early January can
            // belong to the last ISO week of the previous weekyear, and year() would then disagree
            // with weekOfWeekyear().
            StatisticsRange.WEEK -> {
                if (startDate.weekyear().get() != currentDate.weekyear().get() ||
                        startDate.weekOfWeekyear().get() != currentDate.weekOfWeekyear().get()) {
                    return false
                }
            }
            else -> throw UnsupportedOperationException("Unknown StatisticsRange $rangeType")
        }
        return true
    }

    /**
     * Opens the landscape statistics page through the global router; it is reached only from the
     * listenLandscape subscription.
     */
    private fun startLandscape() =
            globalRouter.navigateTo(GlobalRouterPages.Landscape.statistics())

}
