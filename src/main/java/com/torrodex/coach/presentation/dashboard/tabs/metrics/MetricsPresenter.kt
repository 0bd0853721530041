/*
 * Drives a dashboard tab with four metric slots: once the dashboard metadata has finished
 * initializing, it follows the metric configuration and binds each configured metric, by position,
 * to one of four view model update functions. Each slot's stream is turned into a Spannable by a
 * per-metric formatter from a map shared across instances, deduplicated by its text and delivered
 * on the main scheduler. Slot subscriptions sit in their own CompositeDisposable, which is cleared
 * on each configuration change, while the configuration and title streams last until the presenter
 * is destroyed. Separate listeners set the duration unit title and a heart rate sensor search
 * title.
 */
package com.torrodex.coach.presentation.dashboard.tabs.metrics

import android.text.Spannable

import com.torrodex.coach.domain.Metric
import com.torrodex.coach.domain.activity.processing.events.hr.HrSensorEvent
import com.torrodex.coach.domain.dashboard.DashboardMetaInteractor
import com.torrodex.coach.domain.di.PrimitiveWrapper
import com.torrodex.coach.domain.entities.DCMeasure
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.domain.interactors.DashboardMetricsInteractor
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.base.BaseFragmentPresenter
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler
import com.torrodex.coach.presentation.common.resources.L10n
import com.torrodex.coach.presentation.common.resources.UiL10n
import com.torrodex.coach.presentation.dashboard.main.events.DashboardToolbarMainBus
import com.torrodex.coach.presentation.dashboard.tabs.metrics.formatters.DoubleValueFormatter
import com.torrodex.coach.presentation.dashboard.tabs.metrics.formatters.IntValueFormatter
import com.torrodex.coach.presentation.dashboard.tabs.metrics.formatters.ValueFormatter
import com.torrodex.coach.presentation.dashboard.tabs.metrics.formatters.time.ClockTimerValueFormatter
import com.torrodex.coach.presentation.dashboard.tabs.metrics.formatters.time.ShortTimerValueFormatter
import com.torrodex.coach.presentation.dashboard.tabs.metrics.formatters.time.TimeFormatterThreshold
import com.torrodex.coach.presentation.manager.navigation.NavigationManager
import com.torrodex.coach.presentation.manager.state.ActivityStateManager

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.plusAssign

import javax.inject.Inject

class MetricsPresenter @Inject constructor(
        private val l10n: L10n,
        private val metaProvider: DashboardMetaInteractor,
        private val viewModel: MetricsViewModel,
        private val schedulers: SchedulersWrapper,
        private val interactor: DashboardMetricsInteractor,
        private val dashboardToolbarMainBus: DashboardToolbarMainBus,
        errorHandler: ErrorPresentationHandler,
        navigationManager: NavigationManager,
        stateManager: ActivityStateManager
) : BaseFragmentPresenter(errorHandler, navigationManager, stateManager) {

    override val hasImpactOnAppearance: Boolean
        get() = impactOnAppearance

    /**
     * Backs hasImpactOnAppearance and starts as false.
     */
    private var impactOnAppearance = false

    /**
     * Holds only the per-slot metric subscriptions, so a configuration change can drop them
     * without touching the presenter's other subscriptions.
     */
    private val metricsDisposable = CompositeDisposable()
    /**
     * List order fixes slot positions: metric index 0 goes to updateFirst and index 3 to
     * updateFourth, so at most four metrics are ever shown.
     */
    private val availableMetricsActions = listOf(
            viewModel::updateFirst,
            viewModel::updateSecond,
            viewModel::updateThird,
            viewModel::updateFourth
    )

    init {
        // Runs at construction, so the error handler is linked to the view model and logger before
        // any subscription in onPresenterCreated can report an error.
        errorHandler.init(viewModel, log)
    }

    override fun onPresenterCreated() {
        super.onPresenterCreated()
        // Registers the composite itself for disposal on destroy, because listenMetrics only ever
        // clears it, which disposes the current slot subscriptions but keeps the composite usable.
        metricsDisposable.unsubscribeOnDestroy()
        // Metric streams are started only after initialization completes; the emitted value is
        // dropped and only completion matters.
        metaProvider.waitForInitialization()
                .ignoreElement()
                .observeOn(schedulers.main)
                .subscribe(
                        {
                            listenMetricsChange()
                            listenSpecialTitles()
                        },
                        { errorHandler.unexpected(it, "listenMetricsChange") }
                )
                .unsubscribeOnDestroy()
        // Runs right away rather than after initialization, so the landscape button is hidden as
        // soon as the presenter is created.
        dashboardToolbarMainBus.changeLandscapeButtonVisibility(false)
    }

    private fun listenSpecialTitles() {
        // The duration stream is followed a second time here, only to choose the unit title,
        // separately from whichever slot shows its value.
        interactor.listenMetric(Metric.DURATION)
                .observeOn(schedulers.main)
                .subscribe(::handleSpecialDurationTitle) { errorHandler.unexpected(it, "listenSpecialTitles(DURATION)") }
                .unsubscribeOnDestroy()

        interactor.listenHrEvents()
                .observeOn(schedulers.main)
                .subscribe(::handleSpecialHrTitle) {
                    errorHandler.unexpected(it, "listenSpecialTitles(HR)")
                }
                .unsubscribeOnDestroy()
    }

    private fun listenMetricsChange() {
        interactor.listenMetricsConfiguration()
                .observeOn(schedulers.main)
        .doOnNext {
            log.debug("METRICS: ${it.joinToString()}")
        }
                .subscribe(
                        {
                            // The view model gets the new list before the slots are rebound, and
                            // each new emission replaces all earlier slot bindings.
                            viewModel.showMetrics(it)
                            listenMetrics(it)
                        },
                        { errorHandler.unexpected(it, "listenMetricsChanges()") }
                )
                .unsubscribeOnDestroy()
    }

    private fun listenMetrics(metrics: List<Metric>) {
        // Disposes the previous slot streams first so that an old metric cannot keep writing into
        // a slot that now belongs to another metric.
        metricsDisposable.clear()
        // Blanks all four slots, so slots without a metric in the new list keep showing the
        // placeholder.
        availableMetricsActions.forEach { it.invoke(l10n.NO_VALUE) }
        // The bare return leaves listenMetrics as a whole: with two metrics, slots 0 and 1 are
        // bound, index 2 finds no metric and stops the loop, and slots 2 and 3 stay blank.
        availableMetricsActions.forEachIndexed { index, action ->
            val disposable = metrics.getOrNull(index)?.let { metric ->
                listenMetric(metric, action) ?: return
            } ?: return
            metricsDisposable += disposable
            log.debug("[ALL METRICS] Metrics(${metrics.getOrNull(index)}) bind to position: $index")
        }
    }

    /**
     * The formatter comes from transformers.getValue, which falls back to the float formatter
     * through withDefault, and a null measure becomes the placeholder text.
     */
    private fun listenMetric(metric: Metric, action: (Spannable)->Unit): Disposable {
        return interactor.listenMetric(metric)
                .map { primitive ->
                    primitive.value?.let { measure ->
                        transformers.getValue(metric).format(measure)
                    } ?: UiL10n.NO_VALUE as Spannable
                }
                .distinctUntilChanged { old: Spannable, new: Spannable ->
                    old.toString().contentEquals(new.toString())
                }
                .observeOn(schedulers.main)
                .subscribe({
                    action(it)
                },
                        { errorHandler.unexpected(it, "listenMetric($metric))") }
                )
    }

    private fun handleSpecialHrTitle(state: HrSensorEvent) {
        // Only SENSOR_SEARCHING produces a title; every other sensor event passes null to the view
        // model.
        val title = when(state) {
            HrSensorEvent.SENSOR_SEARCHING -> l10n.resolveString(R.string.Dashboard_Bluetooth_searching)
            else -> null
        }
        viewModel.showSpecialTitleHr(title)
    }

    private fun handleSpecialDurationTitle(time: PrimitiveWrapper<DCMeasure>) {
        // Uses the same formatter as the duration slot, so the unit label matches how the value is
        // shown: a measure whose dimension is HOURS gets the hh:mm label, and MINUTES or SECONDS
        // get the mm:ss label.
        val formatter = time.value?.value?.let {
            durationFormatter.dimensionOf(it)?.let {
                when (it) {
                    ShortTimerValueFormatter.Dimension.HOURS -> l10n.resolveString(R.string.Common_Unit_time_short_hhmm)
                    ShortTimerValueFormatter.Dimension.MINUTES,
                    ShortTimerValueFormatter.Dimension.SECONDS -> l10n.resolveString(R.string.Common_Unit_time_short_mmss)
                }
            }
        }
        // Receives null when there is no measure or when dimensionOf returns no dimension.
        viewModel.showSpecialTitleDuration(formatter)
    }

    companion object {
        /**
         * Companion formatters are created once and shared by every presenter instance.
         */
        private val clockFormatter = ClockTimerValueFormatter(true, true)
        /**
         * MINUTES is the smallest dimension shown, and the threshold is
         * TimeFormatterThreshold.max().
         */
        private val durationFormatter = ShortTimerValueFormatter(
                min = ShortTimerValueFormatter.Dimension.MINUTES,
                zeros = 1,
                threshold = TimeFormatterThreshold.max()
        )
        /**
         * Used for the current, average and last-kilometre pace metrics, with the pace threshold.
         */
        private val paceFormatter = ShortTimerValueFormatter(
                zeros = 1,
                threshold = TimeFormatterThreshold.pace()
        )
        private val integerFormatter = IntValueFormatter()
        private val floatFormatter = DoubleValueFormatter()

        // Metrics not listed here fall back to the float formatter
        private val transformers: Map<Metric, ValueFormatter> = mutableMapOf<Metric, ValueFormatter>().apply {
                // Each associateWithTo call writes into the map being built, so a metric listed
                // twice would keep the formatter from its last entry.
                listOf(Metric.TIME).associateWithTo(this) { clockFormatter }
                listOf(Metric.DURATION).associateWithTo(this) { durationFormatter }
                listOf(Metric.PACE, Metric.PACE_AVG, Metric.PACE_AVG_LAST_KM).associateWithTo(this) { paceFormatter }
                // Counts such as calories, heart rate and elevation are formatted as integers.
                listOf(
                        Metric.CALORIES,
                        Metric.CUMUL_ELEVATION_GAIN,
                        Metric.CUMUL_ELEVATION_LOSS,
                        Metric.HEART_RATE_CURRENT,
                        Metric.HEART_RATE_AVG,
                        Metric.HEART_RATE_AVG_LAST_KM,
                        Metric.HEART_RATE_PERCENTAGE,
                        Metric.HEART_RATE_PERCENTAGE_AVG_LAST_KM,
                        Metric.ELEVATION,
                        Metric.ELEVATION_ASC,
                        Metric.ELEVATION_DESC
                    ).associateWithTo(this) { integerFormatter }
        }.withDefault { floatFormatter }
    }
}
