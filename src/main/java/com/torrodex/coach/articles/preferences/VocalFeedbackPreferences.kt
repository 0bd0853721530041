/*
 * Stores vocal-feedback settings: an auto-connect switch, a volume, and one boolean per
 * VocalSetting. Boolean settings are observable through BehaviorSubjects kept in optionSubjects
 * and keyed by preference key. Each subject is created on first request and seeded from the stored
 * value with the same default that the matching getter uses. All writes go through
 * editPreferences.
 */
package com.torrodex.coach.articles.preferences

import android.content.Context
import android.content.SharedPreferences
import com.torrodex.coach.articles.contract.ConnectionState
import com.torrodex.coach.articles.prefs.PreferenceStore
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import com.torrodex.coach.domain.entities.vocal.VocalSetting

class VocalFeedbackPreferences(context: Context) :
    PreferenceStore("vocal_feedback_setting", context), ConnectionState {

    /**
     * Holds at most one subject per key, so every observer and setter of a given key shares one
     * subject.
     */
    private val optionSubjects = mutableMapOf<String, io.reactivex.subjects.BehaviorSubject<Boolean>>()

    /**
     * Lazily seeded with the stored volume, which is 100 when unset.
     */
    private val volumeSubject by lazy {
        io.reactivex.subjects.BehaviorSubject.createDefault(
            getStatus(),
        )
    }

    override fun setAutoConnect(autoConnect: Boolean) {
        editPreferences { putBoolean(KEY_CONNECT_ENABLED, autoConnect) }
        getOrCreateSubject(optionSubjects, KEY_CONNECT_ENABLED).d(autoConnect)
    }

    override fun isConnected(): Boolean {
        // The default of true matches the default used when the subject for this key is created.
        return preferences.getBoolean(KEY_CONNECT_ENABLED, true)
    }

    override fun observeConnected(): Flowable<Boolean> {
        return getOrCreateSubject(optionSubjects, KEY_CONNECT_ENABLED)
            .toFlowable(BackpressureStrategy.LATEST)
    }

    override fun setStatus(volume: Int) {
        editPreferences { putInt(KEY_VOLUME, volume) }
    }

    override fun getStatus(): Int {
        return preferences.getInt(KEY_VOLUME, DEFAULT_VALUE_VOLUME)
    }

    override fun setDeviceEnabled(option: VocalSetting, enabled: Boolean) {
        editPreferences { putBoolean(option.settingKey, enabled) }
        getOptionSubject(optionSubjects, option).d(enabled)
    }

    override fun observeDeviceEnabled(option: VocalSetting): Flowable<Boolean> {
        return getOptionSubject(optionSubjects, option)
            .toFlowable(BackpressureStrategy.LATEST)
    }

    override fun isDeviceEnabled(option: VocalSetting): Boolean {
        return preferences.getBoolean(option.settingKey, option.enabledByDefault)
    }

    private fun getOrCreateSubject(
        subjects: MutableMap<String, io.reactivex.subjects.BehaviorSubject<Boolean>>,
        optionKey: String,
        enabledByDefault: Boolean = true,
    ): io.reactivex.subjects.BehaviorSubject<Boolean> {
        // On a miss, the subject is seeded from the stored value and cached. Later calls return
        // that same instance even if the preference has changed since.
        return subjects[optionKey] ?: io.reactivex.subjects.BehaviorSubject.createDefault(
            preferences.getBoolean(optionKey, enabledByDefault),
        ).also { subjects[optionKey] = it }
    }

    private fun getOptionSubject(
        subjects: MutableMap<String, io.reactivex.subjects.BehaviorSubject<Boolean>>,
        option: VocalSetting,
    ): io.reactivex.subjects.BehaviorSubject<Boolean> {
        // Uses the option's own enabledByDefault, so an unset key seeds the subject with the same
        // value that isDeviceEnabled returns.
        return getOrCreateSubject(subjects, option.settingKey, option.enabledByDefault)
    }

    private fun editPreferences(edit: SharedPreferences.Editor.() -> Unit) {
        // Kotlin's apply(edit) runs the lambda on the editor. The trailing apply() then saves
        // asynchronously.
        preferences.edit()
            .apply(edit)
            .apply()
    }

    companion object {
        private const val KEY_CONNECT_ENABLED = "general_setting_key"
        private const val KEY_VOLUME = "volume"
        private const val DEFAULT_VALUE_VOLUME = 100
    }
}
