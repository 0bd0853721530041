/*
 * Connects the lap list to the activity's lap data and the report's shared state. Once created, it
 * forwards lap-range changes from SumUpStateProvider to ActivityLapsProvider. It also observes
 * laps for this activity off the main thread and delivers them to the view model on the main
 * scheduler. Both subscriptions end when the presenter is destroyed, and a tapped lap becomes a
 * highlighted duration range.
 */
package com.torrodex.coach.presentation.main.report.module.stats.laps

import com.torrodex.coach.domain.boundaries.ActivityLapsProvider
import com.torrodex.coach.domain.di.qualifier.ActivityId
import com.torrodex.coach.domain.entities.Lap
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.presentation.common.base.BaseFragmentPresenter
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler
import com.torrodex.coach.presentation.main.report.SumUpStateProvider
import com.torrodex.coach.presentation.manager.navigation.NavigationManager
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import javax.inject.Inject

class LapsPresenter @Inject constructor(
  @ActivityId private val activityId: String,
  private val activityLapsProvider: ActivityLapsProvider,
  private val viewModel: LapsViewModel,
  private val sumUpStateProvider: SumUpStateProvider,
  private val schedulers: SchedulersWrapper,
  errorHandler: ErrorPresentationHandler,
  navigationManager: NavigationManager,
  stateManager: ActivityStateManager
) : BaseFragmentPresenter(errorHandler, navigationManager, stateManager) {

  override val hasImpactOnAppearance = false

  /**
   * The error handler is initialised with the view model and logger before any subscription can
   * report an error.
   */
  init {
    errorHandler.init(viewModel, log)
  }

  override fun onPresenterCreated() {
    super.onPresenterCreated()

    sumUpStateProvider.observeLapsRange()
      .observeOn(schedulers.main)
      .subscribe(
        { activityLapsProvider.notifyLapsRangeChanged(it.value) },
        { errorHandler.unexpected(it, "listenRanges()") }
      )
      .unsubscribeOnDestroy()

    activityLapsProvider.observeLaps(activityId)
      .subscribeOn(schedulers.async)
      .observeOn(schedulers.main)
      .subscribe(
        { viewModel.showLaps(it) },
        { errorHandler.handle(it, "observeLaps($activityId)") }
      )
      .unsubscribeOnDestroy()
  }

  /**
   * The lap's duration range is destructured into start and end and passed on as a two-element
   * array.
   */
  fun handleLapSelection(lap: Lap) {
    val (start, end) = lap.durationRange
    sumUpStateProvider.highlightDurationRange(intArrayOf(start, end))
  }
}
