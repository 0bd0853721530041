/*
 * Adapts EditorInteractor to the DualValuePresenter hooks for the recovery part of the dual-value
 * editor. User actions flow out through the callback properties, each of which writes one warm-up
 * setting to the interactor. Values flow in from the interactor's recoveryValue and
 * isRecoveryEnabled streams. For the current metric, the shared metricRanges table supplies the
 * pair of value mappers used for the leading and trailing pickers.
 */
package com.torrodex.coach.articles.hilt

import com.torrodex.coach.articles.contracts.EditorInteractor
import com.torrodex.coach.articles.dialog2.ErrorPresentationHandler
import com.torrodex.coach.articles.dualvalue.DualValuePresenter
import com.torrodex.coach.articles.dualvalue.DualValuePresenter.ValueWrapper
import com.torrodex.coach.domain.Metric
import com.torrodex.coach.articles.navigation3.NavigationHub
import io.reactivex.Observable
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.articles.shortcuts.HourScale
import com.torrodex.coach.articles.shortcuts.KilometerScale
import com.torrodex.coach.articles.shortcuts.MeterScale
import com.torrodex.coach.articles.shortcuts.MinuteScale
import com.torrodex.coach.articles.statemanagement.StateManager
import com.torrodex.coach.articles.valuemapper.ValueMapper
import javax.inject.Inject

class PersonalizedSessionRecoveryPresenter @Inject constructor(
    private val editorInteractor: EditorInteractor,
    viewModel: PersonalizedSessionRecoveryViewModel,
    schedulers: SchedulersWrapper,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationHub,
    stateManager: StateManager,
) : DualValuePresenter<Any, PersonalizedSessionRecoveryPresenter>(
    editorInteractor, viewModel, schedulers, errorHandler, navigationManager, stateManager
) {

    companion object {

        private val durationRange = MinuteScale(0, 59, 1)

        private val durationUnitRange = HourScale(0, 1, 1)

        private val distanceRange = MeterScale(0, 900, 100)

        private val distanceUnitRange = KilometerScale(0, 99, 1)

        /**
         * Each entry pairs the leading scale with the trailing one; for example, DISTANCE gives
         * KilometerScale(0, 99, 1) leading and MeterScale(0, 900, 100) trailing. withDefault takes
         * effect only through getValue, which then returns the duration pair for any metric other
         * than DURATION or DISTANCE.
         */
        private val metricRanges = hashMapOf(
            Metric.DURATION to (durationUnitRange to durationRange),
            Metric.DISTANCE to (distanceUnitRange to distanceRange)
        ).withDefault { durationUnitRange to durationRange }
    }

    init {
        errorHandler.initialize(viewModel, logger)
    }

    override val onRecoveryToggled: (Boolean) -> Unit = { editorInteractor.isWarmupEnabled = it }

    override fun getLeadingValueMapper(metric: Metric): ValueMapper {
        return metricRanges.getValue(metric).first
    }

    override fun getTrailingValueMapper(metric: Metric): ValueMapper {
        return metricRanges.getValue(metric).second
    }

    override val onMetricChanged: (Metric) -> Unit = { editorInteractor.setWarmUpMetric(it) }

    /**
     * Forwards each picked value as given; no range check is made here.
     */
    override val onValueChanged: (Int) -> Unit = { editorInteractor.setWarmUpValue(it) }

    /**
     * Being a getter, each read builds a new mapped Observable, and every recoveryValue emission
     * becomes a ValueWrapper that keeps only its metric and value.
     */
    override val valueStream: Observable<ValueWrapper>
        get() = editorInteractor.recoveryValue
            .map { ValueWrapper(it.metric, it.value) }

    override val onWarmUpStateChange: Observable<Boolean>
        get() = editorInteractor.isRecoveryEnabled
}
