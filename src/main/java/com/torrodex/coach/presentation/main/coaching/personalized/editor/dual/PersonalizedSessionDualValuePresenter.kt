/*
 * Base presenter for dual-value editors: it splits one stored number into two picker parts and
 * joins picker changes back into one number. configurationSource maps each ValueWrapper from
 * getValue into a DualValueConfiguration and records its metric in currentMetric. onValueChanged
 * depends on that recorded metric, so picker values that arrive before the first configuration
 * emission are dropped. Subclasses provide the value stream, the per-metric adapters and the
 * lambdas that receive enabled, value and metric changes. enabledSource asks the editor interactor
 * whether warm-up is enabled for this editor.
 */
package com.torrodex.coach.presentation.main.coaching.personalized.editor.dual

import com.torrodex.coach.domain.Metric
import com.torrodex.coach.domain.boundaries.PersonalizedSessionEditorInteractor
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler
import com.torrodex.coach.presentation.main.coaching.personalized.editor.SpinnerConfiguration
import com.torrodex.coach.presentation.main.coaching.personalized.editor.adapter.ValueAdapter
import com.torrodex.coach.presentation.main.coaching.personalized.editor.base.PersonalizedSessionBaseEditorPresenter
import com.torrodex.coach.presentation.manager.navigation.NavigationManager
import com.torrodex.coach.presentation.manager.state.ActivityStateManager

import io.reactivex.Observable

import javax.inject.Named

abstract class PersonalizedSessionDualValuePresenter<R : PersonalizedSessionDualValueView, P : PersonalizedSessionBaseEditorPresenter<DualValueConfiguration, R, P>>(
    private val editorInteractor: PersonalizedSessionEditorInteractor,
    @Named("editor key") editorId: String,
    viewModel: PersonalizedSessionDualValueViewModel<R, P>,
    schedulers: SchedulersWrapper,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationManager,
    stateManager: ActivityStateManager
) : PersonalizedSessionBaseEditorPresenter<DualValueConfiguration, R, P>(viewModel, editorId, schedulers, errorHandler, navigationManager, stateManager) {

    /**
     * Holds the metric of the latest emitted configuration and is read by combineValues; it is
     * null until configurationSource has emitted once.
     */
    private var currentMetric: Metric? = null

    fun onEnabledClicked(enabled: Boolean) = getEnabledLambda().invoke(enabled)

    /**
     * The value lambda runs only when combineValues returns a number, so changes made with no
     * recorded metric, or with an unsupported one, are ignored.
     */
    fun onValueChanged(leading: Int, trailing: Int) = combineValues(leading, trailing)?.let(getValueChangedLambda())

    fun onMetricChanged(metric: Metric) = getMetricChangedLambda().invoke(metric)

    override val enabledSource: Observable<Boolean> get() {
        return editorInteractor.isWarmUpEnabled(editorId)
    }

    override val configurationSource: Observable<DualValueConfiguration> get() {
        return getValue()
            .doOnNext { currentMetric = it.metric }
            .map {
                // Any metric other than DURATION and DISTANCE yields (0, 0), so both pickers start
                // at zero.
                val (leadingValue: Int, trailingValue: Int) = splitValue(it.value, it.metric)
                DualValueConfiguration(
                    metric = it.metric,
                    leading = SpinnerConfiguration(defaultValue = leadingValue, adapter = getLeadingAdapter(it.metric)),
                    trailing = SpinnerConfiguration(defaultValue = trailingValue, adapter = getTrailingAdapter(it.metric))
                )
            }
    }

    // Splits the value into its whole-unit part and the remainder.
    private fun splitValue(value: Int, metric: Metric): Pair<Int, Int> = when (metric) {
        // For example, 5430 gives a remainder of 5430 % 3600 = 1830, so the pair is (3600, 1830);
        // the leading part stays in the same units rather than becoming a count.
        Metric.DURATION -> (value % 3600).let { Pair(value - it, it) }
        // For example, 2750 gives a remainder of 2750 % 1000 = 750, so the pair is (2000, 750).
        Metric.DISTANCE -> (value % 1000).let { Pair(value - it, it) }
        else -> Pair(0, 0)
    }

    /**
     * Reverses splitValue by adding the two parts, for example 3600 + 1830 = 5430; it returns null
     * when no metric has been recorded or the metric is neither DURATION nor DISTANCE.
     */
    private fun combineValues(leading: Int, trailing: Int): Int? = when (currentMetric ?: return null) {
        Metric.DURATION,
        Metric.DISTANCE -> leading + trailing
        else -> null
    }

    protected abstract fun getValue(): Observable<ValueWrapper>

    protected abstract fun getLeadingAdapter(metric: Metric): ValueAdapter

    protected abstract fun getTrailingAdapter(metric: Metric): ValueAdapter

    protected abstract fun getEnabledLambda(): (Boolean) -> Unit

    protected abstract fun getValueChangedLambda(): (Int) -> Unit

    protected abstract fun getMetricChangedLambda(): (Metric) -> Unit

    data class ValueWrapper(
        val metric: Metric,
        val value: Int
    )
}
