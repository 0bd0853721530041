/*
 * Supplies the resting heart rate picker's data and actions to the shared ValuePickerCoordinator.
 * The current value, both bounds and the save request all come from BodyMetricsGateway. The
 * setupMode flag switches the title and the status bar style. It also decides whether finishing
 * closes the picker or skips super.onFinish and moves on. Base-class dependencies are passed
 * straight through.
 */
package com.torrodex.coach.articles.restheartrate

import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.articles.auth.BodyMetricsGateway
import com.torrodex.coach.articles.dialog2.ErrorPresentationHandler
import com.torrodex.coach.articles.statusbar.StatusBarStyle
import com.torrodex.coach.articles.home.UserProfileCache
import com.torrodex.coach.articles.navigation3.NavigationHub
import com.torrodex.coach.articles.tab.TabRouterSource
import io.reactivex.Completable
import io.reactivex.Single
import com.torrodex.coach.articles.valuepicker.ValuePickerCoordinator
import com.torrodex.coach.articles.valuepicker.ValuePickerPresenter
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.presentation.model.pages.Pages2
import com.geonaute.geonaute.R

class UserRestHrPresenter(
  private val setupMode: Boolean,
  private val userMeasuresInteractor: BodyMetricsGateway,
  viewModel: ValuePickerPresenter,
  schedulers: SchedulersWrapper,
  userProfileEntry: UserProfileCache,
  tabRouterProvider: TabRouterSource,
  errorHandler: ErrorPresentationHandler,
  navigationManager: NavigationHub,
  stateManager: ActivityStateManager
) : ValuePickerCoordinator(
  viewModel,
  schedulers,
  userProfileEntry,
  tabRouterProvider,
  errorHandler,
  navigationManager,
  stateManager,
) {

  /**
   * The picker works in floats but the gateway takes an integer, so the value is truncated; for
   * example, 62.8 becomes 62.
   */
  override fun createSaveRequest(value: Float): Completable {
    return userMeasuresInteractor.setMinHeartRate(value.toInt())
  }

  override fun onFinish() {
    if (!setupMode) super.onFinish()
  }

  override fun getNavigationColor() = if (setupMode) StatusBarStyle.NONE else StatusBarStyle.BLACK

  override fun getTitleResId() = if (setupMode) {
    R.string.Settings_Sensor_Rest_heart_rate_title
  } else {
    R.string.Settings_User_Hrrest_Title
  }

  override fun getLowBound(): Single<Int> {
    // The gateway's getAge gives the fixed resting rate floor of 35.
    return userMeasuresInteractor.getAge()
  }

  /**
   * The upper bound is the user's maximum heart rate as returned by the gateway.
   */
  override fun getHighBound(): Single<Int> {
    return userMeasuresInteractor.getMaxHeartRate()
  }

  /**
   * This passes true to getMinHeartRateChecked and converts the integer result to Float for the
   * picker; for example, 58 becomes 58.0.
   */
  override fun getCurrentValue(): Single<Float> {
    return userMeasuresInteractor.getMinHeartRateChecked(true).map { pickerSelected ->
      pickerSelected.toFloat()
    }
  }

  // In setup mode, continue to the next setup page instead of closing the picker.
  override fun finishPicker() {
    if (setupMode) {
      tabRouter.navigateTo(Pages2.SetupPage(withTermsRefresh = true))
    } else {
      super.finishPicker()
    }
  }
}
