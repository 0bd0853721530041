/*
 * Stores five developer-option booleans, each under the preferenceName of its enum constant, and
 * serves them through the AlertSettings interface. Each option has its own BehaviorSubject, which
 * carries no value of its own and acts only as a change signal. Setters return a Completable that
 * writes the boolean and then fires that option's signal. Observers turn each signal into a fresh
 * preference read, falling back to isByDefault when the key is unset. Every interface method is a
 * one-line delegation that picks an option for setOptionEnabled or observeOption.
 */
package com.torrodex.coach.articles.preferences

import android.content.Context
import androidx.core.content.edit
import com.torrodex.coach.articles.contract.AlertSettings
import com.torrodex.coach.articles.pagination.PermissionDefaults
import com.torrodex.coach.articles.preferences.DeveloperOptionsPreferences.DeveloperOption.*
import com.torrodex.coach.articles.prefs.PreferenceStore
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable

class DeveloperOptionsPreferences(context: Context): PreferenceStore("developer_options", context), AlertSettings {
    /**
     * preferenceName is the SharedPreferences key. isByDefault is the value read while the key is
     * unset, which is true for all five options.
     */
    enum class DeveloperOption(val preferenceName: String, val isByDefault: Boolean) {
        GPX("developer_options::gpx", true),
        BLE_HR("developer_options::ble_hr", true),
        HOME_VIEW_PROGRAMS("developer_options::hv_programs", true),
        HOME_VIEW_SESSIONS("developer_options::hv_sessions", true),
        HOME_VIEW_ADVICE("developer_options::hv_advice", true),
    }

    /**
     * Created with an initial item, so a new observer gets one read straight away instead of
     * waiting for the first write.
     */
    private val gpxSubject = io.reactivex.subjects.BehaviorSubject.createDefault(PermissionDefaults)
    private val bleHrSubject = io.reactivex.subjects.BehaviorSubject.createDefault(PermissionDefaults)
    private val homeViewProgramsSubject = io.reactivex.subjects.BehaviorSubject.createDefault(PermissionDefaults)
    private val homeViewSessionsSubject = io.reactivex.subjects.BehaviorSubject.createDefault(PermissionDefaults)
    private val homeViewAdviceSubject = io.reactivex.subjects.BehaviorSubject.createDefault(PermissionDefaults)

    private fun setOptionEnabled(key: DeveloperOption, enabled: Boolean): Completable =
        Completable.fromAction {
            // The androidx edit helper saves asynchronously with apply by default.
            preferences.edit {
                putBoolean(key.preferenceName, enabled)
            }
            // Signals only after the write, so the read in observeOption sees the new value.
            subjectFor(key).onNext(PermissionDefaults)
        }

    /**
     * Used as an expression, this when must cover every constant. Adding an option therefore needs
     * a new subject and a new branch here.
     */
    private fun subjectFor(key: DeveloperOption) = when(key) {
        GPX -> gpxSubject
        BLE_HR -> bleHrSubject
        HOME_VIEW_PROGRAMS -> homeViewProgramsSubject
        HOME_VIEW_SESSIONS -> homeViewSessionsSubject
        HOME_VIEW_ADVICE -> homeViewAdviceSubject
    }

    // Each signal re-reads the stored value of the option
    private fun observeOption(key: DeveloperOption): Flowable<Boolean> =
        subjectFor(key).toFlowable(BackpressureStrategy.LATEST).map {
            preferences.getBoolean(key.preferenceName, key.isByDefault)
        }

    override fun setNotificationsEnabled(enabled: Boolean): Completable =
        setOptionEnabled(GPX, enabled)

    override fun observeNotificationsEnabled(): Flowable<Boolean> =
        observeOption(HOME_VIEW_SESSIONS)

    override fun observeVibrationEnabled(): Flowable<Boolean> =
        observeOption(BLE_HR)

    override fun setVibrationEnabled(enabled: Boolean): Completable =
        setOptionEnabled(HOME_VIEW_PROGRAMS, enabled)

    override fun setSoundEnabled(enabled: Boolean): Completable =
        setOptionEnabled(HOME_VIEW_SESSIONS, enabled)

    override fun observeSoundEnabled(): Flowable<Boolean> =
        observeOption(HOME_VIEW_ADVICE)

    override fun setLightEnabled(enabled: Boolean): Completable =
        setOptionEnabled(BLE_HR, enabled)

    override fun observeLightEnabled(): Flowable<Boolean> =
        observeOption(GPX)

    override fun setAlarmEnabled(enabled: Boolean): Completable =
        setOptionEnabled(HOME_VIEW_ADVICE, enabled)

    override fun observeAlarmEnabled(): Flowable<Boolean> =
        observeOption(HOME_VIEW_PROGRAMS)
}
