/*
 * Turns each session setting into the short text shown beside it in the session settings list.
 * getSettingValue reads the current state from the injected savers, the sport provider, the sensor
 * preference and the dashboard values interactor. It hands the resulting booleans to private
 * formatters that resolve localized strings through l10n, while the sport name comes from
 * resources instead.
 */
package com.torrodex.coach.presentation.settings.session.home

import com.torrodex.coach.articles.sessionsettings3.SessionSetting
import com.torrodex.coach.data.preferences.settings.PreferredSensor
import com.torrodex.coach.domain.boundaries.SelectedSportProvider
import com.torrodex.coach.domain.gateways.AutopauseStateSaver
import com.torrodex.coach.domain.gateways.CountdownStateSaver
import com.torrodex.coach.domain.gateways.DashboardImageStateSaver
import com.torrodex.coach.domain.gateways.ScreenLockStateSaver
import com.torrodex.coach.domain.gateways.VocalSettingsSaver
import com.torrodex.coach.domain.interactors.DashboardValuesInteractor
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.resources.DcResources
import com.torrodex.coach.presentation.common.resources.L10n

import java.util.Locale

import javax.inject.Inject

class SessionSettingsValueFactory @Inject constructor(
    private val l10n: L10n,
    private val resources: DcResources,
    private val dashboardImageStateSaver: DashboardImageStateSaver,
    private val autopauseStateSaver: AutopauseStateSaver,
    private val countdownStateSaver: CountdownStateSaver,
    private val screenLockStateSaver: ScreenLockStateSaver,
    private val selectedSportProvider: SelectedSportProvider,
    private val dashboardValuesInteractor: DashboardValuesInteractor,
    private val vocalSettingsSaver: VocalSettingsSaver,
    private val sensor: PreferredSensor
) {

    /**
     * The toggle flag is used only for HR_SENSOR; with its default of false, that row always reads
     * as off, whatever the sensor preference says.
     */
    fun getSettingValue(option: SessionSetting, toggle: Boolean = false): String {
        return when (option) {
            SessionSetting.CURRENT_SPORT -> resources.getSportData(selectedSportProvider.selectedSportId).name
            SessionSetting.VOCAL_FEEDBACK -> formatOnOffString(vocalSettingsSaver.isGeneralFeedbackEnabled())
            SessionSetting.AUTOPAUSE -> formatOnOffString(autopauseStateSaver.isAutopauseEnabled())
            SessionSetting.HR_SENSOR -> formatOnOffString(sensor.isSessionAutoConnectEnabled() && toggle)
            // Example: enabled with a start value of 10 yields the uppercased on text, then " - 10
            // ", then the short seconds unit; disabled yields only the uppercased off text.
            SessionSetting.COUNTDOWN -> formatCountdownString(
                countdownStateSaver.isCountdownEnabled,
                countdownStateSaver.countdownStartValue
            )
            // On failure the values are treated as auto
            SessionSetting.VALUES -> formatDashboardValuesOffString(
                !dashboardValuesInteractor.isAuto(selectedSportProvider.selectedSportId)
                    .onErrorReturn { true }
                    .blockingGet()
            )
            SessionSetting.STYLE -> formatStyleString(dashboardImageStateSaver.isDashboardImageEnabled())
            SessionSetting.SCREEN_LOCK -> formatLockingString(screenLockStateSaver.isScreenLockEnabled())
            // Orientation has no summary text, so its row gets an empty string.
            SessionSetting.ORIENTATION -> ""
        }
    }

    /**
     * Uppercasing follows the device's default locale, so the case rules of the user's language
     * apply.
     */
    private fun formatOnOffString(value: Boolean): String = if (value) {
        l10n.resolveRawString(R.string.Common_On).uppercase(Locale.getDefault())
    } else {
        l10n.resolveRawString(R.string.Common_Off).uppercase(Locale.getDefault())
    }

    private fun formatCountdownString(value: Boolean, startValue: Int): String = buildString {
        append(formatOnOffString(value))
        if (value) {
            append(" - $startValue ")
            append(l10n.resolveRawString(R.string.Common_Unit_second_short))
        }
    }

    private fun formatLockingString(value: Boolean): String = if (value) {
        l10n.resolveRawString(R.string.Settings_Session_Locking_Switched_on_option)
    } else {
        l10n.resolveRawString(R.string.Settings_Session_Locking_Phone_settings_option)
    }

    /**
     * capitalize raises only the first character and keeps the rest of the resource text as is; a
     * true flag selects the first style.
     */
    private fun formatStyleString(value: Boolean): String = if (value) {
        l10n.resolveRawString(R.string.Settings_Session_Style_Style_1).capitalize()
    } else {
        l10n.resolveRawString(R.string.Settings_Session_Style_Style_2).capitalize()
    }

    private fun formatDashboardValuesOffString(value: Boolean): String = if (value) {
        l10n.resolveRawString(R.string.Settings_Session_Dashboard_Values_Custom_option)
    } else {
        l10n.resolveRawString(R.string.Settings_Session_Dashboard_Values_Auto_option)
    }

}
