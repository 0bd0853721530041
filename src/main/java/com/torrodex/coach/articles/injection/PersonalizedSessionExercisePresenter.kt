/*
 * Presenter for the exercise editor that turns the editor's current exercise step into an
 * ExerciseConfiguration for the view and forwards user edits back to the editor. configurations
 * passes ExerciseConfigurationMapper to editorInteractor.exerciseStep.C0, and the mapper picks
 * each spinner's scale from the step's metric through LIMITS_BY_METRIC. The four action methods
 * each hand their value unchanged to the matching EditorInteractor update method.
 */
package com.torrodex.coach.articles.injection

import com.torrodex.coach.articles.configurable.BaseConfigurablePresenter
import com.torrodex.coach.articles.contracts.EditorInteractor
import com.torrodex.coach.articles.dialog2.ErrorPresentationHandler
import com.torrodex.coach.articles.training.ExerciseStep
import com.torrodex.coach.articles.hiltfragment3.SpinnerConfiguration
import com.torrodex.coach.domain.Metric
import com.torrodex.coach.articles.navigation3.NavigationHub
import io.reactivex.Observable
import com.torrodex.coach.articles.sectionindex.SectionIndex
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.articles.shortcuts.PlainScale
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.articles.valuescale.DistanceScale
import com.torrodex.coach.articles.valuescale.TimeScale
import com.geonaute.geonaute.R

class PersonalizedSessionExercisePresenter(
    private val editorInteractor: EditorInteractor,
    viewModel: PersonalizedSessionExerciseViewModel,
    schedulers: SchedulersWrapper,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationHub,
    stateManager: ActivityStateManager
) : BaseConfigurablePresenter<ExerciseConfiguration, Any, PersonalizedSessionExercisePresenter>(
    viewModel,
    schedulers,
    errorHandler,
    navigationManager,
    stateManager
) {

    override fun configurations(): Observable<ExerciseConfiguration> =
        editorInteractor.exerciseStep.C0(ExerciseConfigurationMapper)

    override fun enabledStates(): Observable<Boolean> = Observable.A0(true)

    // Actions

    fun onActionValueChanged(value: Int) {
        // The value is passed through as is, with no clamping to the picker's scale.
        editorInteractor.updateAction(value)
    }

    fun changeMetric(value: Metric) {
        editorInteractor.updateMetric(value)
    }

    fun onRepetitionsValueChanged(value: Int) {
        editorInteractor.updateRepetitions(value)
    }

    fun onRestValueChanged(value: Int) {
        editorInteractor.updateRest(value)
    }

    companion object {

        private val DURATION_LIMITS = TimeScale(1, 99 * 60, 1, 15)

        private val DISTANCE_LIMITS = DistanceScale(100, 5000, 100, 500)

        /**
         * Repetitions use this scale whatever the metric; its last argument is a string resource
         * rather than a numeric bound.
         */
        private val REPETITION_LIMITS = PlainScale(1, 99, 1, R.string.Personalised_Exercises_Repetition_Shortcut)

        // Metrics without their own limits fall back to the duration limits
        private val LIMITS_BY_METRIC: Map<Metric, SectionIndex> = hashMapOf<Metric, SectionIndex>(
            Metric.DURATION to DURATION_LIMITS,
            Metric.DISTANCE to DISTANCE_LIMITS
        ).withDefault(MetricToLimitsMapper)

        /**
         * Supplies the fallback for keys missing from the map; withDefault affects only getValue,
         * so LIMITS_BY_METRIC[metric] would still give null for such a key.
         */
        private object MetricToLimitsMapper : (Metric) -> SectionIndex {

            override fun invoke(metric: Metric): SectionIndex = DURATION_LIMITS

        }

    }

    private object ExerciseConfigurationMapper : (ExerciseStep) -> ExerciseConfiguration {

        /**
         * Action and rest share one scale chosen by step.metric, while repetitions always use
         * REPETITION_LIMITS; for a DISTANCE step, action and rest both get DistanceScale(100,
         * 5000, 100, 500).
         */
        override fun invoke(step: ExerciseStep): ExerciseConfiguration {
            return ExerciseConfiguration(
                step.metric,
                SpinnerConfiguration(step.action, LIMITS_BY_METRIC.getValue(step.metric)),
                SpinnerConfiguration(step.rest, LIMITS_BY_METRIC.getValue(step.metric)),
                SpinnerConfiguration(step.repetitions, REPETITION_LIMITS)
            )
        }

    }

}
