/*
 * Adapts the generic dual-value presenter to the editor's warm-up step. The editor's warm-up value
 * and enabled flag come in as streams, and the value is wrapped as ValueWrapper. Toggle, metric
 * and value changes go back to editorInteractor through three callbacks. For each metric, a fixed
 * table supplies the pair of scales used by the leading and trailing pickers.
 */
package com.torrodex.coach.articles.fragments3

import com.torrodex.coach.articles.contracts.EditorInteractor
import com.torrodex.coach.articles.dialog2.ErrorPresentationHandler
import com.torrodex.coach.articles.dualvalue.DualValuePresenter
import com.torrodex.coach.domain.Metric
import com.torrodex.coach.articles.navigation3.NavigationHub
import com.torrodex.coach.articles.sectionindex.SectionIndex
import io.reactivex.Observable
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.articles.shortcuts.HourScale
import com.torrodex.coach.articles.shortcuts.KilometerScale
import com.torrodex.coach.articles.shortcuts.MeterScale
import com.torrodex.coach.articles.shortcuts.MinuteScale
import com.torrodex.coach.presentation.manager.state.ActivityStateManager

class WarmUpValuePresenter(
    private val editorInteractor: EditorInteractor,
    viewModel: WarmUpViewModel,
    schedulers: SchedulersWrapper,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationHub,
    stateManager: ActivityStateManager,
) : DualValuePresenter<Any, WarmUpValuePresenter>(
    editorInteractor,
    viewModel,
    schedulers,
    errorHandler,
    navigationManager,
    stateManager,
) {
    init {
        // Kotlin runs the superclass constructor before this init block, so inherited members such
        // as the view model wiring exist when the error handler is set up.
        errorHandler.initialize(
            viewModel,
            logger,
        )
    }

    override val valueStream: Observable<ValueWrapper>
        get() = editorInteractor.warmUp.map { ValueWrapper(it.metric, it.value) }

    override val enabledStates: Observable<Boolean>
        get() = editorInteractor.isWarmUpEnabled

    /**
     * Passes the new enabled state straight to the editor, with no checks in this class.
     */
    override val warmUpCallback = {
        newValue: Boolean ->
        editorInteractor.setWarmUpEnabled(newValue)
    }

    override val metricCallback = {
        newMetric: Metric ->
        editorInteractor.selectedWarmUpMetric = newMetric
    }

    override val valueCallback = {
        newValue: Int ->
        editorInteractor.selectedWarmUpValue = newValue
    }

    override fun getLeadingValueMapper(metric: Metric): SectionIndex {
        // With withDefault, getValue returns the default pair instead of throwing for a missing
        // key; for DURATION, for example, first is HOURS_RANGE.
        return RANGES_BY_METRIC.getValue(metric).first
    }

    override fun getTrailingValueMapper(metric: Metric): SectionIndex {
        // Same lookup as the leading mapper, taking the second element; DISTANCE yields
        // HUNDRED_METERS_RANGE.
        return RANGES_BY_METRIC.getValue(metric).second
    }

    companion object {
        private val MINUTES_RANGE = MinuteScale(
            0,
            59,
            1,
        )
        private val HOURS_RANGE = HourScale(
            0,
            1,
            1,
        )
        private val HUNDRED_METERS_RANGE = MeterScale(
            0,
            900,
            100,
        )
        private val KILOMETERS_RANGE = KilometerScale(
            0,
            99,
            1,
        )

        // Unknown metrics fall back to the duration ranges.
        private val RANGES_BY_METRIC = hashMapOf(
            Metric.DURATION to (HOURS_RANGE to MINUTES_RANGE),
            Metric.DISTANCE to (KILOMETERS_RANGE to HUNDRED_METERS_RANGE),
        )
            .withDefault {
                // The lambda ignores the missing key it receives, so every unmapped metric gets
                // the same duration pair.
                HOURS_RANGE to MINUTES_RANGE
            }
    }
}
