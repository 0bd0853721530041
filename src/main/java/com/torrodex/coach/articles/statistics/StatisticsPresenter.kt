/*
 * Drives a statistics screen: it subscribes to the interactor's stream of reports and turns each
 * one into calls on the view model (loading, error, total, details, range label, metric filter).
 * User actions such as metric choice, period paging, range change and day taps are passed on to
 * the interactor, which answers with a new report on the same stream. The interactor is injected
 * after construction, so setStatisticsInteractor must run before onPresenterCreated. The
 * rangeIsCurrent flag, updated from each successful report, blocks paging past the present period.
 */
package com.torrodex.coach.articles.statistics

import com.torrodex.coach.articles.auth.UserSessionFacade
import com.torrodex.coach.articles.chroma.ChromaController
import com.torrodex.coach.articles.connectivity.DelayedRetryController
import com.torrodex.coach.domain.interactors.StatisticsInteractor
import com.torrodex.coach.articles.dialog2.ErrorPresentationHandler
import com.torrodex.coach.articles.events.StatisticsEvents
import com.torrodex.coach.articles.mvp.ActivityPresenter
import com.torrodex.coach.articles.navigation3.NavigationHub
import com.torrodex.coach.articles.orientation3.OrientationDelegateApi
import com.torrodex.coach.articles.orientation3.OrientationDelegateApi.Orientation
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.domain.entities.statistics.StatisticsMetric
import com.torrodex.coach.domain.entities.statistics.StatisticsRange
import com.torrodex.coach.articles.statistics2.StatsReport
import com.torrodex.coach.articles.statsmapper.toMetricsSelection
import com.torrodex.coach.articles.statsmapper.toStatisticsData
import com.torrodex.coach.articles.statistics5.StatisticsRangeWrapper
import com.torrodex.coach.presentation.main.report.history.HistoryFilter
import com.torrodex.coach.presentation.model.pages.RouterPages
import com.geonaute.geonaute.R

import io.reactivex.disposables.Disposable

import org.joda.time.LocalDate

class StatisticsPresenter(
    private val orientationEventsDelegate: OrientationDelegateApi,
    private val statisticsEventsDelegate: StatisticsEvents,
    private val viewModel: StatisticsViewModel,
    private val schedulers: SchedulersWrapper,
    private val onlineActionDelegate: DelayedRetryController,
    private val userStateInteractor: UserSessionFacade,
    chromaController: ChromaController,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationHub,
    stateManager: ActivityStateManager
) : ActivityPresenter(errorHandler, navigationManager, stateManager) {

    /**
     * lateinit, so any use before setStatisticsInteractor (including the currentRange getter)
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var statisticsInteractor: StatisticsInteractor

    private var orientationSubscription: Disposable? = null
    /**
     * Starts true, so nextPeriod does nothing until a successful report has set it; error reports
     * leave it unchanged.
     */
    private var rangeIsCurrent = true

    init {
        errorHandler.initialize(viewModel, logger)
        onlineActionDelegate.init(errorHandler, chromaController)
    }

    override val titleResId: Int = R.string.Statistics_Title

    private val currentRange: StatisticsRange
        get() = statisticsInteractor.currentRange

    /**
     * On error, only the period and error flag are updated and earlier data stays on screen.
     * Otherwise the first entry is the total and the rest are details, e.g. entries [total, a, b]
     * give setTotal(total) and setDetails([a, b]); with no entries, neither is called and the
     * range is not set.
     */
    private fun applyData(data: StatsReport) {
        viewModel.hideLoading()
        if (data.error != null) {
            viewModel.setRange(data.period)
            viewModel.setError(true)
        } else {
            viewModel.setError(false)
            viewModel.setStatisticsData(data.toStatisticsData())
            data.entries.let { values ->
                if (values.isNotEmpty()) {
                    viewModel.setTotal(values.first())
                    viewModel.setDetails(values.drop(1))

                    viewModel.setRange(data.period)
                }
            }

            // If today is in week 10 and a WEEK report ends in week 9, this is false and
            // nextPeriod may page forward.
            rangeIsCurrent = data.endDate.isDateInRange(data.period)
            viewModel.setRangeText(StatisticsRangeWrapper(data.endDate, data.period, rangeIsCurrent))
            viewModel.setFilter(data.toMetricsSelection())
        }
    }

    /**
     * Unlike range and period changes, this call is not wrapped in runDelayed; loading is hidden
     * when the next report reaches applyData.
     */
    fun selectMetric(metricType: StatisticsMetric) {
        viewModel.showLoading()
        statisticsInteractor.selectMetric(metricType)
    }

    fun changeRange(range: StatisticsRange) {
        onlineActionDelegate.runDelayed {
            viewModel.showLoading()
            statisticsInteractor.changeRange(range)
        }
    }

    fun selectIndex(index: Int) {
        viewModel.showLoading()
        statisticsInteractor.selectIndex(index)
    }

    override fun onPresenterCreated() {
        super.onPresenterCreated()
        viewModel.showLoading()
        subscribeConnectedState()
        // The loading shown above is hidden by applyData when the first report arrives; stream
        // errors go to the error handler with a tag naming this call.
        disposables.add(statisticsInteractor.observeStatistics()
            .subscribe({
                applyData(it)
            }, {
                errorHandler.handle(it, "init barData()")
            }))
    }

    fun subscribeOrientation() {
        logger.info("subscribeOrientation")
        // Disposing the old subscription first keeps a repeated call from leaving two subscribers
        // that would each navigate on rotation.
        orientationSubscription?.dispose()
        orientationSubscription = orientationEventsDelegate.observeOrientation()
            .observeOn(schedulers.main)
            .subscribe({ orientation ->
                if (orientation == Orientation.LANDSCAPE) {
                    logger.info("Orientation changed!")
                    navigateToScreen()
                }
            }, {
                errorHandler.reportUnexpected(it, "subscribeOrientation()")
            })
            .addToDisposables()
    }

    fun nextPeriod() {
        onlineActionDelegate.runDelayed {
            // the current range is the latest one, there is nothing after it
            if (!rangeIsCurrent) {
                viewModel.showLoading()
                statisticsInteractor.next()
            }
        }
    }

    fun previousPeriod() {
        onlineActionDelegate.runDelayed {
            viewModel.showLoading()
            statisticsInteractor.previous()
        }
    }

    override fun onPresenterDestroy() {
        super.onPresenterDestroy()
        onlineActionDelegate.dispose()
    }

    /**
     * Each tap drills down one level: YEAR opens the clicked month from its first day, MONTH opens
     * the ISO week from its Monday, WEEK loads that day's history. E.g. a Wednesday tapped in
     * MONTH view opens the week starting two days earlier. Other range values do nothing.
     */
    fun onDayClicked(clickedDate: LocalDate) {
        onlineActionDelegate.runDelayed {
            // Read inside the block, so it gives the range current when the block runs.
            val date = currentRange
            when (date) {
                StatisticsRange.YEAR -> {
                    val firstDayOfMonth = clickedDate.dayOfMonth().withMinimumValue()
                    applyRange(StatisticsRange.MONTH, firstDayOfMonth)
                }
                StatisticsRange.MONTH -> {
                    val monday = clickedDate.dayOfWeek().withMinimumValue()
                    applyRange(StatisticsRange.WEEK, monday)
                }
                StatisticsRange.WEEK -> {
                    requestHistory(clickedDate)
                }
            }
        }
    }

    private fun requestHistory(date: LocalDate) {
        viewModel.showLoading()
        // Results are moved to the main thread before handleHistoryList touches the view model.
        disposables.add(statisticsInteractor.loadHistory(date)
            .observeOn(schedulers.main)
            .subscribe({ paths ->
                handleHistoryList(date, paths)
            }, {
                errorHandler.handle(it, "requestHistory($date)")
            }))
    }

    private fun handleHistoryList(date: LocalDate, paths: List<String>) {
        viewModel.hideLoading()
        // Zero paths only logs, one path opens that activity directly, and two or more open the
        // history list filtered by this date and the interactor's sport.
        when (paths.size) {
            0 -> {
                logger.info("nothing to open")
            }
            1 -> {
                openHistoryItem(paths.first())
            }
            else -> {
                openHistoryFilter(date)
            }
        }
    }

    private fun openHistoryFilter(date: LocalDate) {
        val sportId = statisticsInteractor.sportId
        statisticsEventsDelegate.openHistory(HistoryFilter(date, sportId))
    }

    private fun openHistoryItem(s: String) {
        statisticsEventsDelegate.openActivity(s)
    }

    fun setStatisticsInteractor(statisticsInteractor: StatisticsInteractor) {
        this.statisticsInteractor = statisticsInteractor
    }

    fun unsubscribeOrientation() {
        orientationSubscription?.dispose()
    }

    override fun navigateBack() {
        statisticsEventsDelegate.close()
    }

    private fun navigateToScreen() {
        navigator.navigateTo(RouterPages.LandscapePage.factory.create())
    }

    /**
     * The view model receives the inverse of the connected flag, so connected=false shows the
     * no-network state.
     */
    private fun subscribeConnectedState() {
        userStateInteractor.observeConnected()
            .observeOn(schedulers.main)
            .subscribe(
                { connected -> viewModel.setNoNetwork(!connected) },
                { errorHandler.reportUnexpected(it, "subscribeConnectedState()") }
            )
            .addToDisposables()
    }

    private fun applyRange(range: StatisticsRange, startDate: LocalDate) {
        statisticsInteractor.openRange(range, startDate)
    }

    /** Whether this date lies in the same year, month or week as today, depending on [period]. */
    private fun LocalDate.isDateInRange(period: StatisticsRange): Boolean {
        val today = LocalDate.now()
        return when (period) {
            StatisticsRange.YEAR -> {
                year().get() == today.year().get()
            }
            StatisticsRange.MONTH -> {
                year().get() == today.year().get() && monthOfYear().get() == today.monthOfYear().get()
            }
            StatisticsRange.WEEK -> {
                // Weekyear is compared instead of year because an ISO week near New Year can
                // belong to the adjacent year, so comparing year() could wrongly split or join
                // such a week.
                weekyear().get() == today.weekyear().get() && weekOfWeekyear().get() == today.weekOfWeekyear().get()
            }
            else -> {
                // Reached by any range other than the three above; since applyData calls this,
                // such a report throws inside the subscriber.
                throw UnsupportedOperationException("Unknown StatisticsRange $period")
            }
        }
    }
}
