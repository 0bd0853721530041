/*
 * Connects the exercise editor screen to the editor interactor for one editor id. Stored exercise
 * values arrive as an Observable and are mapped into an ExerciseConfiguration, with value adapters
 * chosen by metric. Changes from the view are written back through the interactor's setters and
 * are not pushed to the view directly. Picker ranges and steps are fixed in adapters held in the
 * companion object, so every presenter instance shares them.
 */
package com.torrodex.coach.presentation.main.coaching.personalized.editor.exercise

import com.torrodex.coach.domain.Metric
import com.torrodex.coach.domain.boundaries.PersonalizedSessionEditorInteractor
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler
import com.torrodex.coach.presentation.main.coaching.personalized.editor.SpinnerConfiguration
import com.torrodex.coach.presentation.main.coaching.personalized.editor.adapter.ValueAdapter
import com.torrodex.coach.presentation.main.coaching.personalized.editor.adapter.normal.PlainValueAdapter
import com.torrodex.coach.presentation.main.coaching.personalized.editor.adapter.pivoting.DistanceValueAdapter
import com.torrodex.coach.presentation.main.coaching.personalized.editor.adapter.pivoting.TimeValueAdapter
import com.torrodex.coach.presentation.main.coaching.personalized.editor.base.PersonalizedSessionBaseEditorPresenter
import com.torrodex.coach.presentation.manager.navigation.NavigationManager
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import io.reactivex.Observable
import javax.inject.Inject
import javax.inject.Named

class PersonalizedSessionExercisePresenter @Inject constructor(
  private val editorInteractor: PersonalizedSessionEditorInteractor,
  @Named("editor key") editorId: String,
  viewModel: PersonalizedSessionExerciseViewModel,
  schedulers: SchedulersWrapper,
  errorHandler: ErrorPresentationHandler,
  navigationManager: NavigationManager,
  stateManager: ActivityStateManager
) : PersonalizedSessionBaseEditorPresenter<ExerciseConfiguration,
    PersonalizedSessionExerciseView,
    PersonalizedSessionExercisePresenter>(viewModel, editorId, schedulers, errorHandler, navigationManager, stateManager) {

  /**
   * Action and rest share the current metric's adapter, so a stored DISTANCE metric gives both
   * pickers distanceAdapter, while repetitions always use repetitionsAdapter. adapters.getValue,
   * unlike get, applies the withDefault fallback instead of returning null. Each emission of
   * getExercise builds a new configuration.
   */
  override val configurationSource: Observable<ExerciseConfiguration> get() =
    editorInteractor.getExercise(editorId).map { exercise ->
      ExerciseConfiguration(
        metric = exercise.metric,
        action = SpinnerConfiguration(exercise.action, adapters.getValue(exercise.metric)),
        rest = SpinnerConfiguration(exercise.rest, adapters.getValue(exercise.metric)),
        repetitions = SpinnerConfiguration(exercise.repetition, repetitionsAdapter)
      )
    }

  /**
   * This emits true exactly once, so this source never disables the editor.
   */
  override val enabledSource: Observable<Boolean> get() =
    Observable.just(true)

  /**
   * Each setter writes one field for editorId and leaves the view alone, so any new display has to
   * come through configurationSource.
   */
  fun onActionValueChanged(value: Int) {
    editorInteractor.setExerciseAction(editorId, value)
  }

  fun onRestValueChanged(value: Int) {
    editorInteractor.setExerciseRest(editorId, value)
  }

  fun onRepetitionsValueChanged(value: Int) {
    editorInteractor.setExerciseRepetition(editorId, value)
  }

  /**
   * Changing the metric also changes which adapter action and rest receive in configurationSource.
   */
  fun onMetricChanged(metric: Metric) {
    editorInteractor.setExerciseMetric(editorId, metric)
  }

  companion object {
    private const val minimumTime = 1
    /**
     * 99 * 60 = 5940, the largest time value.
     */
    private const val maximumTime = 99 * 60
    private const val initialTimeStep = 1
    private const val laterTimeStep = 15
    /**
     * Time values step by 1 at first and by 15 later, and TimeValueAdapter decides where that
     * switch happens.
     */
    private val timeAdapter = TimeValueAdapter(minimumTime, maximumTime, initialTimeStep, laterTimeStep)

    private const val minimumDistance = 100
    private const val maximumDistance = 5000
    private const val initialDistanceStep = 100
    private const val laterDistanceStep = 500
    /**
     * Distance runs from 100 to 5000, stepping by 100 at first and by 500 later.
     */
    private val distanceAdapter = DistanceValueAdapter(minimumDistance, maximumDistance, initialDistanceStep, laterDistanceStep)

    private const val minimumRepetitions = 1
    private const val maximumRepetitions = 99
    private const val repetitionsStep = 1
    /**
     * Repetitions run from 1 to 99 in steps of 1, and PlainValueAdapter also receives the string
     * resource it uses for display.
     */
    private val repetitionsAdapter = PlainValueAdapter(minimumRepetitions, maximumRepetitions, repetitionsStep, R.string.Personalised_Exercises_Repetition_Shortcut)

    // metrics without their own adapter fall back to the time adapter
    private val adapters = hashMapOf<Metric, ValueAdapter>(
      Metric.DURATION to timeAdapter,
      Metric.DISTANCE to distanceAdapter
    ).withDefault { timeAdapter }
  }

}
