/*
 * Turns each session setting into the text shown beside its row, reading current state from the
 * injected holders and localizing through the text formatter. formatOption is the only public
 * entry; it dispatches by setting to private helpers that map a boolean to one of two localized
 * strings. The VALUES case blocks the calling thread until the session data store answers.
 */
package com.torrodex.coach.articles.sessionsettings3

import com.torrodex.coach.articles.contracts.RecordingControl
import com.torrodex.coach.domain.interactors.SelectedSportInteractor
import com.torrodex.coach.articles.contract.ConnectionState
import com.torrodex.coach.articles.contract.PermissionState
import com.torrodex.coach.articles.contract.SyncSettings
import com.torrodex.coach.articles.contract.Toggle
import com.torrodex.coach.articles.contract.WorkoutSettings
import com.torrodex.coach.articles.common.SportRepository
import com.torrodex.coach.articles.common.TextFormatter
import com.torrodex.coach.articles.interactors.SessionDataStore
import com.geonaute.geonaute.R
import java.util.Locale

class SessionSettingsFormatter(private val l10n: TextFormatter,
                               private val resources: SportRepository,
                               private val dashboardImageStateSaver: PermissionState,
                               private val autopauseStateSaver: Toggle,
                               private val countdownStateSaver: WorkoutSettings,
                               private val screenLockStateSaver: SyncSettings,
                               private val selectedSportInteractor: SelectedSportInteractor,
                               private val dashboardValuesInteractor: SessionDataStore,
                               private val vocalSettingsSaver: ConnectionState,
                               private val sensor: RecordingControl) {

    /**
     * Starts with the uppercased on/off label and appends the start value with the short seconds
     * unit only when enabled, e.g. true and 3 give the on label, then " - 3 ", then the unit; when
     * off the start value is ignored.
     */
    private fun formatCountdown(value: Boolean, startValue: Int): String {
        val builder = StringBuilder()
        builder.append(formatOnOff(value))
        if (value) {
            builder.append(" - "+ startValue +" ")
            builder.append(l10n.getStringHtml(R.string.Common_Unit_second_short))
        }
        return builder.toString()
    }

    /**
     * True maps to the custom-values label, false to the automatic one.
     */
    private fun formatValues(value: Boolean) =
            if (value) {
                l10n.getStringHtml(R.string.Settings_Session_Dashboard_Values_Custom_option)
            } else {
                l10n.getStringHtml(R.string.Settings_Session_Dashboard_Values_Auto_option)
            }

    private fun formatScreenLock(value: Boolean) =
            if (value) {
                l10n.getStringHtml(R.string.Settings_Session_Locking_Switched_on_option)
            } else {
                l10n.getStringHtml(R.string.Settings_Session_Locking_Phone_settings_option)
            }

    /**
     * Uppercases with the device default locale, so the result can vary by locale, as with the
     * dotted and dotless i in Turkish.
     */
    private fun formatOnOff(value: Boolean) =
            if (value) {
                l10n.getStringHtml(R.string.Common_On).uppercase(Locale.getDefault())
            } else {
                l10n.getStringHtml(R.string.Common_Off).uppercase(Locale.getDefault())
            }

    /**
     * Capitalizes only the first character and leaves the rest as is; an empty label is returned
     * unchanged, so it[0] is never read on an empty string. This uppercase() has no locale
     * argument and uses the invariant locale, unlike formatOnOff.
     */
    private fun formatStyle(value: Boolean): String =
            l10n.getStringHtml(if (value) {
                R.string.Settings_Session_Style_Style_1
            } else {
                R.string.Settings_Session_Style_Style_2
            }).let {
                if (it.isNotEmpty()) {
                    it[0].toString().uppercase() + it.substring(1)
                } else {
                    it
                }
            }

    /**
     * toggle only affects HR_SENSOR, whose label reads on only when the sensor is enabled and the
     * caller also passes true, so the default false always gives off.
     */
    fun formatOption(option: SessionSetting, toggle: Boolean = false): String {
        return when (option) {
            SessionSetting.CURRENT_SPORT -> {
                resources.getSportData(selectedSportInteractor.selectedSportId).name
            }
            SessionSetting.VOCAL_FEEDBACK -> {
                formatOnOff(vocalSettingsSaver.isConnected)
            }
            SessionSetting.AUTOPAUSE -> {
                formatOnOff(autopauseStateSaver.isEnabled)
            }
            SessionSetting.STYLE -> {
                // A granted state selects style 1, otherwise style 2.
                formatStyle(dashboardImageStateSaver.isGranted)
            }
            SessionSetting.HR_SENSOR -> {
                formatOnOff(sensor.isEnabled && toggle)
            }
            SessionSetting.COUNTDOWN -> {
                formatCountdown(countdownStateSaver.isEnabled, countdownStateSaver.level)
            }
            SessionSetting.SCREEN_LOCK -> {
                formatScreenLock(screenLockStateSaver.isAutoSync)
            }
            SessionSetting.VALUES -> {
                // A saved session gives the automatic label and an unsaved one the custom label;
                // an error counts as saved, so failures fall back to automatic.
                formatValues(dashboardValuesInteractor.isSessionSaved(selectedSportInteractor.selectedSportId).onErrorReturn{ true }.blockingGet().not())
            }
            // ORIENTATION has no value text and always shows an empty string.
            SessionSetting.ORIENTATION -> { "" }
        }
    }
}
