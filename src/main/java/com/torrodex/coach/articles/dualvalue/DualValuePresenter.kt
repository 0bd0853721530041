/*
 * Shared presenter for the dual value warm-up editor. Each item of valueStream becomes a
 * configuration: its value is split into a rounded leading part and a remainder, each part is
 * paired with the subclass's mapper for that metric, and its metric is remembered. When the
 * pickers change, onValuesChanged adds the two parts back together and hands the total to
 * valueCallback. Switch and metric choices go straight to their callbacks, and the enabled states
 * come from the editor interactor.
 */
package com.torrodex.coach.articles.dualvalue

import com.torrodex.coach.presentation.main.coaching.personalized.editor.dual.DualValueConfiguration

import com.torrodex.coach.articles.configurable.BaseConfigurablePresenter
import com.torrodex.coach.articles.configurable.ConfigurableView
import com.torrodex.coach.articles.contracts.EditorInteractor
import com.torrodex.coach.articles.dialog2.ErrorPresentationHandler
import com.torrodex.coach.articles.hiltfragment3.SpinnerConfiguration
import com.torrodex.coach.articles.sectionindex.SectionIndex
import com.torrodex.coach.domain.Metric
import com.torrodex.coach.articles.navigation3.NavigationHub
import io.reactivex.Observable
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.presentation.manager.state.ActivityStateManager

/**
 * Generic dual value presenter implementation,
 * allows to set a warm-up metric (duration or distance) and value.
 */
abstract class DualValuePresenter<R : ConfigurableView<DualValueConfiguration>, P : BaseConfigurablePresenter<DualValueConfiguration, R, P>>(
    private val editorInteractor: EditorInteractor,
    viewModel: DualValueViewModel<R, P>,
    schedulers: SchedulersWrapper,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationHub,
    stateManager: ActivityStateManager,
) : BaseConfigurablePresenter<DualValueConfiguration, R, P>(
    viewModel,
    schedulers,
    errorHandler,
    navigationManager,
    stateManager,
) {
    /**
     * A metric together with the total value that is split across the two pickers.
     */
    data class ValueWrapper(
        val metric: Metric,
        val value: Int,
    )

    protected abstract val valueStream: Observable<ValueWrapper>
    protected abstract val valueCallback: (Int) -> Unit
    protected abstract val metricCallback: (Metric) -> Unit
    protected abstract val warmUpCallback: (Boolean) -> Unit
    protected abstract fun getLeadingValueMapper(metric: Metric): SectionIndex
    protected abstract fun getTrailingValueMapper(metric: Metric): SectionIndex

    /**
     * Set from each valueStream item as configurations are emitted. While it is null, picker
     * changes produce no value.
     */
    private var selectedMetric: Metric? = null

    fun onWarmUpToggled(enabled: Boolean) {
        warmUpCallback(enabled)
    }

    fun onMetricSelected(metric: Metric) {
        metricCallback(metric)
    }

    fun onValuesChanged(
        leading: Int,
        trailing: Int,
    ): Unit? {
        // Example: for DURATION with leading 3600 and trailing 1830, valueCallback receives 5430.
        // With no selected metric, or with any other metric, nothing is called and null is
        // returned.
        val computedValue =
            when (selectedMetric) {
                Metric.DURATION, Metric.DISTANCE -> leading + trailing
                else -> null
            }

        return computedValue?.let {
            valueCallback(it)
        }
    }

    override fun configurations(): Observable<DualValueConfiguration> =
        valueStream
            .Y { selectedMetric = it.metric }
            .C0 {
                // Example: DURATION 5430 gives a leading value of 3600 and a trailing value of
                // 1830.
                val split = splitValueFor(it.value, it.metric)
                DualValueConfiguration(
                    metric = it.metric,
                    leading =
                        SpinnerConfiguration(
                            split.first,
                            getLeadingValueMapper(it.metric),
                        ),
                    trailing =
                        SpinnerConfiguration(
                            split.second,
                            getTrailingValueMapper(it.metric),
                        ),
                )
            }

    override fun enabledStates(): Observable<Boolean> = editorInteractor.isWarmUpEnabled

    // Splits the value into a rounded leading part and the remainder shown by the trailing picker
    private fun splitValueFor(
        value: Int,
        metric: Metric,
    ): Pair<Int, Int> {
        // The leading part is the value rounded down to a multiple of 3600 for DURATION or 1000
        // for DISTANCE, and the trailing part is the remainder. For DISTANCE, 2500 gives (2000,
        // 500). Other metrics give (0, 0).
        return when (metric) {
            Metric.DURATION -> Pair(value - value % 3600, value % 3600)
            Metric.DISTANCE -> Pair(value - value % 1000, value % 1000)
            else -> Pair(0, 0)
        }
    }
}
