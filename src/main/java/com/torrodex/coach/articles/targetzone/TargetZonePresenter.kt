/*
 * Bridges the target-zone interactor to the view model. It waits for the session stream to
 * complete, then subscribes to five interactor streams and delivers each emission on the main
 * scheduler. Metric pairs become FormattedMetric values through a per-metric formatter table in
 * the companion object, and zone configurations are mapped for the dashboard. The last
 * configuration seen is kept so that a zone change blanks both metrics. Every subscription goes
 * through addToDisposables, and each error reaches the error handler with a tag naming its stream.
 */
package com.torrodex.coach.articles.targetzone

import com.torrodex.coach.domain.entities.DCMeasure
import com.torrodex.coach.domain.boundaries.TargetZoneInteractor
import com.torrodex.coach.articles.coaching8.CoachingPage
import com.torrodex.coach.articles.coaching8.CoachingStatusBus
import com.torrodex.coach.articles.alerts.LandscapeButtonVisibility
import com.torrodex.coach.articles.dialog2.ErrorPresentationHandler
import com.torrodex.coach.articles.common.TextFormatterImpl
import com.torrodex.coach.articles.format.DecimalSpanFormatter
import com.torrodex.coach.articles.format.IntegerSpanFormatter
import com.torrodex.coach.articles.format.SpanFormatter
import com.torrodex.coach.articles.metricvalue.FormattedMetric
import com.torrodex.coach.domain.Metric
import com.torrodex.coach.articles.mvp.ActivityPresenter
import com.torrodex.coach.articles.time.ThreeLevelFormatter
import com.torrodex.coach.presentation.dashboard.tabs.metrics.formatters.time.TimeFormatterThreshold
import com.torrodex.coach.articles.navigation3.NavigationHub
import com.torrodex.coach.articles.optional.a
import com.torrodex.coach.articles.tracking.a0
import com.torrodex.coach.articles.dashboard11.SessionStateHolder
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.articles.zones.CardioZone
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper

class TargetZonePresenter(
    private val interactor: TargetZoneInteractor,
    private val metaInteractor: SessionStateHolder,
    private val coachingStatusBus: CoachingStatusBus,
    private val dashboardToolbarMainBus: LandscapeButtonVisibility,
    private val viewModel: TargetZonePresenter2,
    private val schedulers: SchedulersWrapper,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationHub,
    stateManager: ActivityStateManager
) : ActivityPresenter<TargetZoneView>(
    errorHandler,
    navigationManager,
    stateManager
) {
    override fun isDispatchEnabled() = isInitialized
    private var isInitialized = false

    init {
        errorHandler.initialize(viewModel, logger)
    }

    override fun onPresenterCreated2() {
        super.onPresenterCreated2()
        // ignoreElements drops every session emission, so metric subscriptions start only once the
        // session stream completes; if it errors instead, the handler is called and no metric
        // stream is subscribed.
        metaInteractor.observeSessions()
            .ignoreElements()
            .observeOn(schedulers.main)
            .apply { addToDisposables(subscribe({ subscribeToMetrics() }, { e -> errorHandler.handle(e, "onPresenterCreated") })) }
    }

    override fun onPresenterDestroy2() {
        super.onPresenterDestroy2()
        interactor.clear()
    }

    /**
     * The map to FormattedMetric runs before observeOn, so formatting happens on the interactor's
     * emitting thread and only the finished value is delivered on main.
     */
    private fun subscribeToMetrics() {
        interactor.primaryMetric()
            .map { toMetricValue(it) }
            .observeOn(schedulers.main)
            .apply { addToDisposables(subscribe({ viewModel.setPrimaryMetric(it) }, { errorHandler.handle(it, "listenMainMetric()") })) }

        interactor.secondaryMetric()
            .map { toMetricValue(it) }
            .observeOn(schedulers.main)
            .apply { addToDisposables(subscribe({ viewModel.setSecondaryMetric(it) }, { errorHandler.handle(it, "listenSecondaryMetric()") })) }

        interactor.targetZoneConfiguration()
            .observeOn(schedulers.main)
            .apply {
                addToDisposables(subscribe({
                    sendTargetZone(it)
                    // The view always gets the configuration first; metrics are blanked only when
                    // it differs by equals from the previous one, including the first emission,
                    // since the stored value starts null. Example: zones A, A, B reset on the
                    // first A and on B, not on the second A.
                    if (currentZoneConfiguration != it) {
                        resetMetrics()
                    }
                    currentZoneConfiguration = it
                }, { errorHandler.handle(it, "listenTargetZoneConfiguration") }))
            }

        interactor.zoneValue()
            .observeOn(schedulers.main)
            .apply { addToDisposables(subscribe({ viewModel.setZoneValue(it) }, { errorHandler.handle(it, "listenTargetZoneValue()") })) }

        interactor.pageRequests()
            .observeOn(schedulers.main)
            .apply {
                addToDisposables(
                    subscribe(
                        {
                            // A page request both announces the target-zone page on the coaching
                            // bus and emits false on the landscape button visibility bus.
                            coachingStatusBus.emitPage(CoachingPage.TARGET_ZONE)
                            dashboardToolbarMainBus.emitVisibility(false)
                        }, { errorHandler.handle(it, "listenTargetZonePageRequests") })
                )
            }
    }

    /**
     * Read and written only inside the configuration subscriber, which runs on schedulers.main.
     */
    private var currentZoneConfiguration: CardioZone? = null

    private fun sendTargetZone(cardioZone: CardioZone) {
        viewModel.setConfiguration(TargetZoneDashboardMapper.map(cardioZone))
    }

    /**
     * Sends FormattedMetric.empty to both slots so values from the previous zone are not shown
     * until the metric streams emit again.
     */
    private fun resetMetrics() {
        viewModel.setPrimaryMetric(FormattedMetric.empty)
        viewModel.setSecondaryMetric(FormattedMetric.empty)
    }

    /**
     * pair.a passes straight through as the second FormattedMetric argument; when the value
     * derived from pair.b is null, the empty spannable is used, so every pair still yields a
     * FormattedMetric.
     */
    private fun toMetricValue(pair: a0<Metric, DCMeasure>): FormattedMetric {
        val metadata = a(pair.b).b()
        // getValue on a map built with withDefault returns the default for a missing key instead
        // of throwing, so SPEED_CURRENT gets defaultFormatter while CALORIES gets
        // fallbackFormatter.
        val spannable = metadata?.let { metricFormatters.getValue(it.metric).formatMeasure(it) }
        return FormattedMetric(spannable ?: TextFormatterImpl.emptySpannable, pair.a)
    }

    companion object {
        private val defaultFormatter = DecimalSpanFormatter(format = true)
        private val durationMetricConfig = ThreeLevelFormatter(true, withDecimalsPartition = TimeFormatterThreshold.factory.createDefaultThreshold())
        private val paceMetricConfig = ThreeLevelFormatter(withDecimalsPartition = TimeFormatterThreshold.factory.createExtendedThreshold())
        private val fallbackFormatter = IntegerSpanFormatter()

        // Metrics without an explicit entry fall back to the decimal formatter.
        private val metricFormatters = mapOf<Metric, SpanFormatter>(
            Pair(Metric.DURATION, durationMetricConfig),
            Pair(Metric.PACE, paceMetricConfig),
            Pair(Metric.CALORIES, fallbackFormatter),
            Pair(Metric.HEART_RATE_CURRENT, fallbackFormatter),
            Pair(Metric.HEART_RATE_PERCENTAGE, fallbackFormatter)
        ).withDefault { defaultFormatter }
    }
}
