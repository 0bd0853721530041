/*
 * Presenter that links the repetition editor view to the EditorInteractor, which holds the editor
 * state. User actions from the fragment go straight to interactor setters, and enabledStates and
 * configurations read back from the same interactor for the base class to drive the view. Each
 * configuration pairs the step's metric with picker ranges: a fixed 0 to 10 range for the
 * repetition count and a metric-dependent range for rest.
 */
package com.torrodex.coach.articles.repetition

import com.torrodex.coach.presentation.main.coaching.personalized.editor.repetition.RepetitionConfiguration

import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.articles.configurable.BaseConfigurablePresenter
import com.torrodex.coach.articles.contracts.EditorInteractor
import com.torrodex.coach.articles.dialog2.ErrorPresentationHandler
import com.torrodex.coach.articles.hiltfragment3.SpinnerConfiguration
import com.torrodex.coach.domain.Metric
import com.torrodex.coach.articles.navigation3.NavigationHub
import io.reactivex.Observable
import com.torrodex.coach.articles.shortcuts.KilometerScale
import com.torrodex.coach.articles.shortcuts.MinuteScale
import com.torrodex.coach.articles.shortcuts.PlainScale
import com.torrodex.coach.articles.sectionindex.SectionIndex
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.geonaute.geonaute.R

class RepetitionPresenter constructor(
        private val editorInteractor: EditorInteractor,
        viewModel: RepetitionViewModel,
        schedulers: SchedulersWrapper,
        errorHandler: ErrorPresentationHandler,
        navigationManager: NavigationHub,
        stateManager: ActivityStateManager,
) : BaseConfigurablePresenter<RepetitionConfiguration, Any, RepetitionPresenter>(viewModel, schedulers, errorHandler, navigationManager, stateManager) {

    companion object {
        /**
         * Rest picker ranges: 1 to 99 in minutes for DURATION and 1 to 5 in kilometers for
         * DISTANCE, both in steps of 1.
         */
        private val durationRange = MinuteScale(minValue = 1, maxValue = 99, step = 1)
        private val distanceRange = KilometerScale(minValue = 1, maxValue = 5, step = 1)
        private val shortcutRange = PlainScale(minValue = 0, maxValue =10, step = 1, titleNonZero = R.string.Personalised_Exercises_Repetition_Shortcut)

        // Metrics without their own rest range fall back to the duration range.
        private val metricRanges = hashMapOf<Metric, SectionIndex>(
                Metric.DURATION to durationRange,
                Metric.DISTANCE to distanceRange
        ).withDefault { durationRange }
    }

    init {
        // Gives the error handler the same view model instance that the base class receives.
        errorHandler.initialize(viewModel, logger)
    }

    /**
     * These handlers pass values through to the interactor without checking them.
     */
    fun onMetricSelected(metric: Metric): Unit = editorInteractor.selectMetric(metric)

    fun onRepetitionCountValueChanged(count: Int): Unit = editorInteractor.setRepetitions(count)

    fun onEnabledChanged(enabled: Boolean): Unit = editorInteractor.setRepetitionEnabled(enabled)

    fun onRepetitionRestValueChanged(count: Int): Unit = editorInteractor.setRest(count)

    /**
     * Both properties are getters, so the interactor is queried on each access rather than once.
     */
    override val enabledStates: Observable<Boolean>
        get() = editorInteractor.isRepetitionEnabled
    override val configurations: Observable<RepetitionConfiguration>
        get() = editorInteractor.repetitionSteps.C0 {
            // For example, a DISTANCE step gets a rest picker over 1 to 5 kilometers, while its
            // repetition picker still uses the 0 to 10 shortcut range.
            RepetitionConfiguration(
                    metric = it.metric,
                    repetitions = SpinnerConfiguration(it.repetitions, shortcutRange),
                    rest = SpinnerConfiguration(it.rest, metricRanges.getValue(it.metric))

            )
        }
}
