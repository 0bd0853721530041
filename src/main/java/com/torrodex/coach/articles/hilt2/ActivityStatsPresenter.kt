/*
 * Feeds a metric-selection screen from an activity stream and a shared summary state source. The
 * presenter subscribes in two places: the activity's metrics and thresholds go to the view model
 * and seed the state source's defaults, and the state source's metric and range streams are
 * forwarded back as the current selection. Every subscription is registered through
 * addToDisposables. User choices only write to the state source and reach the view model through
 * those forwarding subscriptions.
 */
package com.torrodex.coach.articles.hilt2

import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.articles.contracts.ActivityRepository
import com.torrodex.coach.articles.dialog2.ErrorPresentationHandler
import com.torrodex.coach.domain.Metric
import com.torrodex.coach.articles.mvp.ActivityPresenter
import com.torrodex.coach.articles.navigation3.NavigationHub
import com.torrodex.coach.articles.sumupstats.SumUpStateSource
import com.torrodex.coach.presentation.manager.state.ActivityStateManager

class ActivityStatsPresenter(
    private val activityId: String,
    private val activityProvider: ActivityRepository,
    private val statsCriteriaUseCase: MetricsAndThresholdsUseCase,
    private val viewModel: MetricSelectionPresenter,
    private val sumUpStatsStateProvider: SumUpStateSource,
    private val schedulers: SchedulersWrapper,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationHub,
    stateManager: ActivityStateManager
    ): ActivityPresenter(errorHandler, navigationManager, stateManager) {
    init {
        errorHandler.initialize(viewModel, logger)
    }

    private var loaded = false

    private fun observeCriteria() {
        // The mapping to metrics and thresholds runs on the async scheduler, and results are
        // delivered on main, where the view model is touched.
        activityProvider.observeActivity(activityId)
            .map(statsCriteriaUseCase::getMetricsAndThresholds)
            .subscribeOn(schedulers.async)
            .observeOn(schedulers.main)
            .subscribe(
                { (metrics, thresholds) ->
                    viewModel.setMetrics(metrics)
                    viewModel.setThresholds(thresholds)
                    // metrics must be non-empty, because first() throws on an empty list.
                    val defaultMetric = metrics.first()
                    // Laps default to thresholds.index only if the threshold list has entries;
                    // with an empty list null is passed, meaning no default range.
                    val defaultLapsCount = thresholds.index.takeIf { thresholds.thresholds.isNotEmpty() }
                    sumUpStatsStateProvider.initDefaults(defaultMetric, defaultLapsCount)
                },
                { errorHandler.handle(it, "observeCriteria") }
            )
            .let(::addToDisposables)
    }

    /**
     * Errors here go to reportUnexpected, not to handle as in observeCriteria, because these
     * streams come from local state rather than the repository.
     */
    private fun observeStatistics() {
        sumUpStatsStateProvider
            .metric
            .observeOn(schedulers.main)
            .subscribe(
                { viewModel.setSelectedMetric(it) },
                { errorHandler.reportUnexpected(it, "observeStatisticsMetrics") }
            )
            .let(::addToDisposables)

        // Each range emission is unwrapped to its value before it reaches the view model.
        sumUpStatsStateProvider.rangeSubject
            .observeOn(schedulers.main)
            .subscribe(
                { viewModel.setSelectedThreshold(it.value) },
                { errorHandler.reportUnexpected(it, "observeLapsRange") }
            )
            .let(::addToDisposables)
    }

    /**
     * Nothing is sent to the view model here; the selection shows up only once the state source
     * emits on metric, which observeStatistics forwards.
     */
    fun selectMetric(metric: Metric) {
        sumUpStatsStateProvider.setMetric(metric)
    }

    fun selectLaps(laps: Int) {
        sumUpStatsStateProvider.setRange(laps)
    }

    override fun getDispatchEnabled() = loaded

    override fun onPresenterCreated2() {
        // Base setup runs first, then the criteria subscription, then the statistics forwarding.
        super.onPresenterCreated2()
        observeCriteria()
        observeStatistics()
    }
}
