/*
 * Builds the session settings list and reacts to row taps. When the view model attaches, it walks
 * every SessionSetting value and drops some rows based on the globalMode and coaching flags and on
 * whether a preferred sensor exists. It then pushes the resulting list to the view model. Menu
 * rows navigate through a router for SessionSettingsRouterPages, while the HR_SENSOR row flips the
 * stored auto-connect flag and rebuilds the list.
 */
package com.torrodex.coach.presentation.settings.session.home

import com.torrodex.coach.domain.boundaries.DCPreferredSensor
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.base.BaseFragmentPresenter
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler
import com.torrodex.coach.presentation.manager.navigation.NavigationManager
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.presentation.model.pages.SessionSettingsRouterPages
import com.torrodex.coach.presentation.model.pages.SessionSettingsRouterPages.AppStyle
import com.torrodex.coach.presentation.model.pages.SessionSettingsRouterPages.AutoPause
import com.torrodex.coach.presentation.model.pages.SessionSettingsRouterPages.ChangeSport
import com.torrodex.coach.presentation.model.pages.SessionSettingsRouterPages.Countdown
import com.torrodex.coach.presentation.model.pages.SessionSettingsRouterPages.Orientation
import com.torrodex.coach.presentation.model.pages.SessionSettingsRouterPages.ScreenLock
import com.torrodex.coach.presentation.model.pages.SessionSettingsRouterPages.Values
import com.torrodex.coach.presentation.model.pages.SessionSettingsRouterPages.VocalFeedback
import com.torrodex.coach.presentation.settings.session.SessionSettingsArguments
import com.torrodex.coach.articles.sessionsettings3.SessionSetting
import com.torrodex.coach.articles.sessionsettings3.SessionSetting.*
import javax.inject.Inject
import ru.terrakok.cicerone.Router

class SessionSettingListPresenter @Inject constructor(
  private val viewModel: SessionSettingListViewModel,
  private val configuration: SessionSettingsArguments,
  private val valuesFactory: SessionSettingsValueFactory,
  private val sensorSettings: DCPreferredSensor,
  errorHandler: ErrorPresentationHandler,
  navigationManager: NavigationManager,
  stateManager: ActivityStateManager
) : BaseFragmentPresenter(errorHandler, navigationManager, stateManager) {

  init {
    // The error handler is bound to the view model and logger during construction, before any list
    // or navigation work.
    errorHandler.init(viewModel, log)
  }

  override val title: Int = R.string.Settings_Session_Title

  /**
   * The router is resolved once at construction and reused for every navigation.
   */
  private val settingsRouter: Router = getRouter(SessionSettingsRouterPages)

  override fun onViewModelAttached() {
    super.onViewModelAttached()
    updateList()
  }

  /**
   * This is an expression-bodied when over the enum, so it must be exhaustive. Adding a
   * SessionSetting value without a branch here will not compile.
   */
  fun selectSetting(option: SessionSetting) = when (option) {
    VOCAL_FEEDBACK -> settingsRouter.navigateTo(VocalFeedback)
    SCREEN_LOCK -> settingsRouter.navigateTo(ScreenLock)
    STYLE -> settingsRouter.navigateTo(AppStyle)
    COUNTDOWN -> settingsRouter.navigateTo(Countdown)
    AUTOPAUSE -> settingsRouter.navigateTo(AutoPause)
    CURRENT_SPORT -> settingsRouter.navigateTo(ChangeSport)
    VALUES -> settingsRouter.navigateTo(Values)
    ORIENTATION -> settingsRouter.navigateTo(Orientation)
    HR_SENSOR -> toggleSensorAutoConnect()
  }

  private fun updateList() {
    viewModel.showSessionSettings(prepareList())
  }

  /**
   * Rows follow the declaration order of SessionSetting. A null from mapIf drops that row from the
   * list.
   */
  private fun prepareList(): List<SessionSettingListItem> = SessionSetting.values().mapNotNull {
    when (it) {
      // In global mode HR_SENSOR never appears. Otherwise it appears only if a preferred sensor
      // exists.
      HR_SENSOR -> mapIf(!configuration.globalMode && sensorSettings.exists()) {
        // The flag is read once, so the value text and the switch state come from the same
        // reading.
        with(sensorSettings.isSessionAutoConnectEnabled) {
          SessionSettingListItem.Toggle(it, valuesFactory.getSettingValue(it, this), this)
        }
      }
      VALUES -> mapIf(!configuration.globalMode) {
        SessionSettingListItem.Menu(it, valuesFactory.getSettingValue(it))
      }
      // The row is hidden when either flag is true. For example, globalMode=false with
      // coaching=true hides CURRENT_SPORT.
      CURRENT_SPORT -> mapIf(!(configuration.globalMode || configuration.coaching)) {
        SessionSettingListItem.Menu(it, valuesFactory.getSettingValue(it))
      }
      else -> SessionSettingListItem.Menu(it, valuesFactory.getSettingValue(it))
    }
  }

  /**
   * The mapper runs only when the condition holds, so getSettingValue is never called for hidden
   * rows.
   */
  private fun <T> mapIf(condition: Boolean, mapper: () -> T): T? = if (condition) mapper() else null

  private fun toggleSensorAutoConnect() {
    // Without a sensor, the flag stays unchanged, but the list is still rebuilt below.
    if (sensorSettings.exists()) {
      sensorSettings.isSessionAutoConnectEnabled = !sensorSettings.isSessionAutoConnectEnabled
    }
    updateList()
  }
}
