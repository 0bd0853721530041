/*
 * Drives the statistics panel of an activity report. It loads the activity's available metrics and
 * lap thresholds, seeds the shared report state with defaults, and mirrors the metric and
 * lap-range selections from SumUpStateProvider into StatsViewModel. User input goes through
 * switchRange and switchMetric into the provider, and the provider's streams then feed the view
 * model.
 */
package com.torrodex.coach.presentation.main.report.module.stats

import com.torrodex.coach.domain.Metric
import com.torrodex.coach.domain.boundaries.SingleActivityProvider
import com.torrodex.coach.domain.di.qualifier.ActivityId
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.presentation.common.base.BaseFragmentPresenter
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler
import com.torrodex.coach.presentation.main.report.SumUpStateProvider
import com.torrodex.coach.presentation.manager.navigation.NavigationManager
import com.torrodex.coach.presentation.manager.state.ActivityStateManager

import javax.inject.Inject

class StatsPresenter @Inject constructor(
    @ActivityId private val activityId: String,
    private val activityProvider: SingleActivityProvider,
    private val measureCurveController: MeasureCurveController,
    private val viewModel: StatsViewModel,
    private val sumUpStateProvider: SumUpStateProvider,
    private val schedulers: SchedulersWrapper,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationManager,
    stateManager: ActivityStateManager
) : BaseFragmentPresenter(errorHandler, navigationManager, stateManager) {

    override var hasImpactOnAppearance = false

    /**
     * Done in init so the handler is set up before onPresenterCreated starts any subscription that
     * reports to it.
     */
    init {
        errorHandler.init(viewModel, log)
    }

    override fun onPresenterCreated() {
        super.onPresenterCreated()
        observeActivityData()
        observeEvents()
        // The curve controller gets the same activity id and error handler. Its subscriptions are
        // not registered through unsubscribeOnDestroy here, so onPresenterDestroy stops them
        // separately.
        measureCurveController.init(activityId, errorHandler)
    }

    override fun onPresenterDestroy() {
        super.onPresenterDestroy()
        measureCurveController.stopSubscriptions()
    }

    /**
     * Neither switch touches the view model directly; the change only reaches it through the
     * matching stream in observeEvents.
     */
    fun switchRange(range: Int) = sumUpStateProvider.changeLapsRange(range)

    fun switchMetric(metric: Metric) = sumUpStateProvider.selectStatisticsMetric(metric)

    private fun observeActivityData() {
        // Loading is subscribed on the async scheduler and results are delivered on main, where
        // the view model and shared state are updated.
        activityProvider.observeCriteria(activityId)
            .subscribeOn(schedulers.async)
            .observeOn(schedulers.main)
            .subscribe(
                {
                    val availableMetrics = it.component1()
                    val customTrackLapThresholds = it.component2()
                    viewModel.showMetrics(availableMetrics)
                    viewModel.showThresholds(customTrackLapThresholds)
                    // An empty metric list gives a null default, so initDefaults then receives
                    // metric = null.
                    val defaultSelection = availableMetrics.firstOrNull()
                    // a default threshold only makes sense when there are thresholds to pick from
                    val defaultThreshold = if (customTrackLapThresholds.thresholds.isEmpty()) {
                        null
                    } else {
                        customTrackLapThresholds.defaultThreshold
                    }
                    // Example: metrics [A, B] with an empty threshold list give
                    // initDefaults(metric = A, duration = null).
                    sumUpStateProvider.initDefaults(metric = defaultSelection, duration = defaultThreshold)
                },
                { errorHandler.handle(it, "observeCriteria") }
            ).unsubscribeOnDestroy()
    }

    /**
     * These streams only set observeOn, not subscribeOn, so upstream work runs on whatever thread
     * the provider emits from. Errors here go to unexpected, while the data load uses handle.
     */
    private fun observeEvents() {
        sumUpStateProvider.observeStatisticsMetric()
            .observeOn(schedulers.main)
            .subscribe(
                { viewModel.showSelectedMetric(it) },
                { errorHandler.unexpected(it, "observeStatisticsMetrics") }
            ).unsubscribeOnDestroy()

        // Only the range's value is forwarded; showSelectedThreshold accepts it as a nullable Int.
        sumUpStateProvider.observeLapsRange()
            .observeOn(schedulers.main)
            .subscribe(
                { viewModel.showSelectedThreshold(it.value) },
                { errorHandler.unexpected(it, "observeLapsRange") }
            ).unsubscribeOnDestroy()
    }
}
