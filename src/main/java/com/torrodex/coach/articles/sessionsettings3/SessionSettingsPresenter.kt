/*
 * Drives the session settings screen: once the view model is attached it builds one row per
 * setting from the formatter and posts the list to the view model. The heart-rate sensor, current
 * sport and values rows are left out depending on the screen arguments and sensor support.
 * Clicking a row pushes a page on the shared navigator, except the heart-rate row, which flips the
 * sensor state and rebuilds the whole list so the shown text follows.
 */
package com.torrodex.coach.articles.sessionsettings3

import com.torrodex.coach.articles.contracts.RecordingControl
import com.torrodex.coach.articles.dialog2.ErrorPresentationHandler
import com.torrodex.coach.articles.mvp.ActivityPresenter
import com.torrodex.coach.articles.navigation3.NavigationHub
import com.torrodex.coach.articles.sessionsettings.SessionSettingsArguments
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.presentation.model.pages.PageRegistry
import com.geonaute.geonaute.R

class SessionSettingsPresenter(private val viewModel: SessionSettingsViewModel,
                               private val configuration: SessionSettingsArguments,
                               private val valuesFactory: SessionSettingsFormatter,
                               private val sensorSettings: RecordingControl,
                               errorHandler: ErrorPresentationHandler,
                               navigationManager: NavigationHub,
                               stateManager: ActivityStateManager) : ActivityPresenter(errorHandler, navigationManager, stateManager) {
    init {
        // Binds the error handler to this view model and logger at construction, before any view
        // is attached.
        errorHandler.initialze(viewModel, logger)
    }

    override val titleResId = R.string.Settings_Session_Title
    /**
     * Resolved once at construction; every click navigation goes through it.
     */
    private val navigator = getNavigatorByTag(PageRegistry.shared)

    /**
     * Runs mapper only when condition holds, so a hidden row is never formatted and yields null.
     */
    private fun <T> resolveIf(condition: Boolean, mapper: () -> T): T? {
        return if (condition) {
            mapper()
        } else {
            null
        }
    }

    /**
     * Iterates the enum in declaration order, so row order follows SessionSetting; mapNotNullTo
     * drops the nulls resolveIf returns for hidden rows. Each call reformats every row from
     * current state.
     */
    private fun buildSettings(): List<SessionSetting2> {
        return SessionSetting.values().mapNotNullTo(mutableListOf()) { setting ->
            when(setting) {
                SessionSetting.VOCAL_FEEDBACK -> SessionSetting2.ValueSetting(setting, valuesFactory.formatOption(setting))
                SessionSetting.SCREEN_LOCK -> SessionSetting2.ValueSetting(setting, valuesFactory.formatOption(setting))
                SessionSetting.STYLE -> SessionSetting2.ValueSetting(setting, valuesFactory.formatOption(setting))
                SessionSetting.COUNTDOWN -> SessionSetting2.ValueSetting(setting, valuesFactory.formatOption(setting))
                SessionSetting.AUTOPAUSE -> SessionSetting2.ValueSetting(setting, valuesFactory.formatOption(setting))
                SessionSetting.ORIENTATION -> SessionSetting2.ValueSetting(setting, valuesFactory.formatOption(setting))
                // Shown only outside global mode and when the sensor is supported; enabled is read
                // once and used as both the switch state and the toggle argument, so label and
                // switch agree.
                SessionSetting.HR_SENSOR -> resolveIf(!configuration.globalMode && sensorSettings.isSupported) {
                    val enabled = sensorSettings.isEnabled
                    SessionSetting2.ToggleSetting(setting, valuesFactory.formatOption(setting, enabled), enabled)
                }
                // Hidden in global mode and in coaching mode.
                SessionSetting.CURRENT_SPORT -> resolveIf(!configuration.globalMode && !configuration.coaching) {
                    SessionSetting2.ValueSetting(setting, valuesFactory.formatOption(setting))
                }
                // Hidden only in global mode.
                SessionSetting.VALUES -> resolveIf(!configuration.globalMode) {
                    SessionSetting2.ValueSetting(setting, valuesFactory.formatOption(setting))
                }
            }
        }
    }

    /**
     * Flips the sensor only when supported, but rebuilds the list either way.
     */
    private fun toggleHrSensor() {
        if (sensorSettings.isSupported) {
            sensorSettings.isEnabled = !sensorSettings.isEnabled
        }
        pushSettings()
    }

    /**
     * Replaces the whole list in the view model; there is no partial update.
     */
    private fun pushSettings() {
        viewModel.updateSettings(buildSettings())
    }

    override fun onViewModelAttached() {
        super.onViewModelAttached()
        // The first list is built only after super has run.
        pushSettings()
    }

    /**
     * Each setting opens its own page except HR_SENSOR, which toggles in place without navigating.
     */
    fun onOptionClick(option: SessionSetting) {
        when (option) {
            SessionSetting.VOCAL_FEEDBACK -> navigator.push(PageRegistry.ActivityPage)
            SessionSetting.SCREEN_LOCK -> navigator.push(PageRegistry.ShopPage)
            SessionSetting.STYLE -> navigator.push(PageRegistry.TrainingPage)
            SessionSetting.COUNTDOWN -> navigator.push(PageRegistry.ProfilePage)
            SessionSetting.AUTOPAUSE -> navigator.push(PageRegistry.ProgramPage)
            SessionSetting.ORIENTATION -> navigator.push(PageRegistry.HistoryPage)
            SessionSetting.HR_SENSOR -> toggleHrSensor()
            SessionSetting.CURRENT_SPORT -> navigator.push(PageRegistry.ChallengePage)
            SessionSetting.VALUES -> navigator.push(PageRegistry.CoachPage)
        }
    }
}
