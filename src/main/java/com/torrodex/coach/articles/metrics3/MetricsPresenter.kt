/*
 * Drives a four-slot metrics panel: once the session stream completes, it follows the list of
 * chosen metrics and, for each slot, a stream of measures that are formatted into spannable text
 * and pushed into the view model. Each new metric list disposes the previous per-slot
 * subscriptions held in disposables2 and rebinds from scratch, while the longer-lived
 * subscriptions are attached through addTo. In parallel it derives two special titles, a duration
 * unit label and a heart-rate searching label. Results reach the view model on the main scheduler,
 * and stream errors go to errorHandler.reportUnexpected with a tag naming their source.
 */
package com.torrodex.coach.articles.metrics3

import android.text.Spannable
import com.torrodex.coach.domain.entities.DCMeasure
import com.torrodex.coach.articles.alerts.LandscapeButtonVisibility
import com.torrodex.coach.articles.dialog2.ErrorPresentationHandler
import com.torrodex.coach.articles.format.DecimalSpanFormatter
import com.torrodex.coach.articles.format.IntegerSpanFormatter
import com.torrodex.coach.articles.format.SpanFormatter
import com.torrodex.coach.domain.activity.processing.events.hr.HrSensorEvent
import com.torrodex.coach.articles.interactors.MetricsSource
import com.torrodex.coach.domain.Metric
import com.torrodex.coach.articles.mvp.ActivityPresenter
import com.torrodex.coach.articles.navigation3.NavigationHub
import com.torrodex.coach.domain.di.PrimitiveWrapper
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.articles.dashboard11.SessionStateHolder
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.articles.common.TextFormatter
import com.torrodex.coach.articles.common.TextFormatterImpl
import com.torrodex.coach.articles.time.ConfigurableTimeFormatter
import com.torrodex.coach.articles.time.ThreeLevelFormatter
import com.torrodex.coach.articles.time.TimeFormatterThreshold
import com.geonaute.geonaute.R
import io.reactivex.disposables.CompositeDisposable

class MetricsPresenter(
	private val l10n: TextFormatter,
    private val metaInteractor: SessionStateHolder,
    private val viewModel: MetricsViewModel,
    private val schedulers: SchedulersWrapper,
    private val interactor: MetricsSource,
    private val dashboardToolbarMainBus: LandscapeButtonVisibility,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationHub,
	stateManager: ActivityStateManager,
): ActivityPresenter(errorHandler, navigationManager, stateManager) {

    /**
     * Holds only the per-slot metric subscriptions, so bindMetrics can clear them without
     * cancelling the session, metric-list and title subscriptions.
     */
    private val disposables2 = CompositeDisposable()

    private var visible = false
    /**
     * Slot setters in display order: index i receives the i-th metric of the current list, so at
     * most four metrics are shown and any further ones are ignored.
     */
    private val titleBinders = listOf<(Spannable) -> Unit>(
        viewModel::updateFirst,
        viewModel::updateSecond,
        viewModel::updateThird,
        viewModel::updateFourth
    )

    companion object {

        private val TIME_FORMAT = ConfigurableTimeFormatter(true, true)

        // handleSpecialDurationTitle also uses this formatter to pick its unit, so the title
        // follows the same unit choice as the rendered DURATION value.
        private val DURATION_FORMAT = ThreeLevelFormatter(true, ThreeLevelFormatter.ThreeLevelUnit.MINUTES, threshold = TimeFormatterThreshold.createBoundedThreshold())

        private val PACE_FORMAT = ThreeLevelFormatter(true, threshold = TimeFormatterThreshold.createDefaultThreshold())

        private val DEFAULT_FORMATTER = IntegerSpanFormatter()

        private val BASE_FORMATTER = DecimalSpanFormatter(stripTrailingZeros = true)

        // Because of withDefault, getValue returns BASE_FORMATTER for a metric not listed here
        // instead of throwing NoSuchElementException, so such a metric is shown as a decimal with
        // trailing zeros stripped.
        private val FORMATTERS_BY_METRIC = mapOf<Metric, SpanFormatter>(
            Metric.TIME to TIME_FORMAT,
            Metric.DURATION to DURATION_FORMAT,
            Metric.PACE to PACE_FORMAT,
            Metric.PACE_AVG to PACE_FORMAT,
            Metric.PACE_AVG_LAST_KM to PACE_FORMAT,

            Metric.CALORIES to DEFAULT_FORMATTER,
            Metric.CUMUL_ELEVATION_GAIN to DEFAULT_FORMATTER,
            Metric.CUMUL_ELEVATION_LOSS to DEFAULT_FORMATTER,
            Metric.HEART_RATE_CURRENT to DEFAULT_FORMATTER,
            Metric.HEART_RATE_AVG to DEFAULT_FORMATTER,
            Metric.HEART_RATE_AVG_LAST_KM to DEFAULT_FORMATTER,
            Metric.HEART_RATE_PERCENTAGE to DEFAULT_FORMATTER,
            Metric.HEART_RATE_PERCENTAGE_AVG_LAST_KM to DEFAULT_FORMATTER,
            Metric.ELEVATION to DEFAULT_FORMATTER,
            Metric.ELEVATION_ASC to DEFAULT_FORMATTER,
            Metric.ELEVATION_DESC to DEFAULT_FORMATTER,
        ).withDefault { BASE_FORMATTER }
    }

    init {
        // Gives the error handler the view model and logger before any subscription can report to
        // it.
        errorHandler.initialize(viewModel, logger)
    }

    private fun handleSpecialDurationTitle(maybe: PrimitiveWrapper<DCMeasure>) {
        // An empty wrapper or a null value gives a null title; otherwise the unit DURATION_FORMAT
        // picks for the value selects the label, with MINUTES and SECONDS sharing the mmss string.
        val title = maybe.get()?.value?.let { DURATION_FORMAT.unitFor(it) }?.let {
            when(it) {
                ThreeLevelFormatter.ThreeLevelUnit.HOURS -> l10n.getText(R.string.Common_Unit_time_short_hhmm)
                ThreeLevelFormatter.ThreeLevelUnit.MINUTES, ThreeLevelFormatter.ThreeLevelUnit.SECONDS -> l10n.getText(R.string.Common_Unit_time_short_mmss)
            }
        }
        viewModel.setSpecialDurationTitle(title)
    }

    private fun handleSpecialHrTitle(event: HrSensorEvent) {
        // Only SENSOR_SEARCHING yields a title; every other event passes null to the view model.
        val title = when (event) {
            HrSensorEvent.SENSOR_SEARCHING -> l10n.getText(R.string.Dashboard_Bluetooth_searching)
            else -> null
        }
        viewModel.setSpecialHrTitle(title)
    }

    /**
     * An empty wrapper becomes the shared dash, otherwise the metric's formatter renders the
     * measure. Duplicates are judged by text, not by Spannable identity, so a new span with the
     * same characters is dropped and the slot is not updated again. Only the resulting Disposable
     * is returned; the caller decides where it is held.
     */
    private fun listenMetric2(metric: Metric, onNext: (Spannable) -> Unit) =
        interactor.observeMetric(metric)
            .map { maybe:  PrimitiveWrapper<DCMeasure> ->
                maybe.get()?.let { value -> FORMATTERS_BY_METRIC.getValue(metric).formatMeasure(value) }
                    ?: TextFormatterImpl.Companion.dash
            }
            .distinctUntilChanged { old, new ->
                old.toString().contentEquals(new
                    .toString())
            }
            .observeOn(schedulers.main)
            .subscribe({ spanString ->
                onNext(spanString)
            },{ error ->
                errorHandler.reportUnexpected(error, "listenMetric($metric))")
            })

    private fun bindMetrics(metrics: List<Metric>) {
        // Disposing the old slot streams first stops a previous metric from writing into a slot
        // that now belongs to another one.
        disposables2.clear()
        // Every slot is reset up front, so with a two-metric list the third and fourth slots show
        // a dash instead of their former values.
        titleBinders.forEach { it.invoke(l10n.getDash()) }
        // Binding stops at the first slot that has no metric
        titleBinders.forEachIndexed { index, binder ->
            if(metrics.getOrNull(index) == null) return
            // The binder at this index is the matching slot setter, so metrics[0] drives
            // updateFirst, metrics[1] updateSecond, and so on.
            val disposable = listenMetric2(metric = metrics[index], onNext = binder)
            disposables2.add(disposable)
            logger.debug("[ALL METRICS] Metrics(${metrics.getOrNull(index)}) bind to position: $index")
         }
    }

    private fun listenMetricsChanges2() {
        interactor.metrics
            .observeOn(schedulers.main)
            .doOnNext { logger.debug("METRICS: ${it.joinToString()}") }
            .subscribe({
                // The list is handed to the view model before the slots are rebound for it.
                viewModel.setMetrics(it)
                bindMetrics(metrics = it)
            },{ error ->
                errorHandler.reportUnexpected(error, "listenMetricsChanges()")
            })
            .addTo()
    }

    private fun listenSpecialTitles2() {
        // This subscription is separate from slot binding, so the duration title is updated even
        // when DURATION is not among the chosen metrics.
        interactor.observeMetric(Metric.DURATION)
            .observeOn(schedulers.main)
            .subscribe({
                handleSpecialDurationTitle(it)
            },{ error ->
                errorHandler.reportUnexpected(error, "listenSpecialTitles(DURATION)")
            })
            .addTo()

        interactor.observeState()
            .observeOn(schedulers.main)
            .subscribe({
                handleSpecialHrTitle(it)
            },{ error ->
                errorHandler.reportUnexpected(error, "listenSpecialTitles(HR)")
            })
            .addTo()
    }

    override fun isDispatchEnabled() = visible

    override fun onPresenterCreated2() {
        super.onPresenterCreated2()
        disposables2.unsubscribeOnDestroy()
        // ignoreElements turns the session stream into a completion signal: the metric and title
        // listeners start only when observeSessions completes, and an error reports instead of
        // starting them.
        metaInteractor.observeSessions().ignoreElements()
            .subscribeOn(schedulers.main)
            .subscribe({

                listenMetricsChanges2()

                listenSpecialTitles2()

            },{ error ->
                errorHandler.reportUnexpected(error, "listenMetricsChange")
            })
            .addTo()
        // Called once subscribe returns, whether or not the session stream has completed by then.
        dashboardToolbarMainBus.emitVisibility(false)
    }
}
