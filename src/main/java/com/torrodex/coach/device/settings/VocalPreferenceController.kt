/*
 * Stores vocal feedback settings (a general on/off flag, one flag per VocalSetting option and a
 * volume level) in one shared preference file, and echoes every save to a BehaviorSubject so
 * observers get the current value on subscribe and each later change. The general flag and the
 * options share one map of subjects keyed by preference key, filled on first save or observe from
 * what is stored. Each save writes the preference first, then emits.
 */
package com.torrodex.coach.device.settings

import android.content.Context
import android.content.SharedPreferences
import com.torrodex.coach.domain.di.DIProvider
import com.torrodex.coach.domain.entities.vocal.VocalSetting
import com.torrodex.coach.domain.gateways.VocalSettingsSaver
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject
import javax.inject.Inject

class VocalPreferenceController @Inject constructor(
        context: Context
) : AbstractPreferenceController(preferenceFileName, context), VocalSettingsSaver {

    companion object {
        const val preferenceFileName = "vocal_feedback_setting"
        /**
         * The general flag reads as true until one is saved.
         */
        private const val vocalFeedbackEnabledKey = "general_setting_key"
        private const val volumeKey = "volume"
        private const val defaultVolume = 100
    }

    class Provider @Inject constructor(instance: VocalPreferenceController) : DIProvider<VocalPreferenceController>(instance)

    /**
     * One subject per preference key, created only on demand by findSubject.
     */
    private val optionSubjects = mutableMapOf<String, BehaviorSubject<Boolean>>()
    /**
     * Seeded from storage on first use, so it starts at 100 if no volume was ever saved.
     */
    private val volumeSubject by lazy { BehaviorSubject.createDefault(loadVolume()) }


    override fun isGeneralFeedbackEnabled(): Boolean {
        return sharedPreferences.getBoolean(vocalFeedbackEnabledKey, true)
    }

    override fun isOptionEnabled(key: VocalSetting): Boolean {
        return sharedPreferences.getBoolean(key.settingName, key.defaultValue)
    }

    override fun saveGeneralFeedbackEnabled(value: Boolean) {
        edit { putBoolean(vocalFeedbackEnabledKey, value) }
        // If this creates the subject, it is seeded from the value just applied, so that value is
        // emitted twice.
        findSubject(optionSubjects, vocalFeedbackEnabledKey).onNext(value)
    }

    override fun saveOptionEnabled(key: VocalSetting, value: Boolean) {
        edit { putBoolean(key.settingName, value) }
        findSubject(optionSubjects, key).onNext(value)
    }

    override fun saveVolume(value: Int) {
        edit { putInt(volumeKey, value) }
        volumeSubject.onNext(value)
    }

    override fun loadVolume(): Int {
        return sharedPreferences.getInt(volumeKey, defaultVolume)
    }

    override fun observeGeneralFeedbackEnabled(): Flowable<Boolean> {
        // LATEST hands a slow subscriber only the newest flag value.
        return findSubject(optionSubjects, vocalFeedbackEnabledKey).toFlowable(BackpressureStrategy.LATEST)
    }

    override fun observeOptionEnabled(key: VocalSetting): Flowable<Boolean> {
        return findSubject(optionSubjects, key).toFlowable(BackpressureStrategy.LATEST)
    }

    override fun observeVolumeLevel(): Flowable<Int> {
        return volumeSubject.toFlowable(BackpressureStrategy.LATEST)
    }

    private fun edit(action: SharedPreferences.Editor.() -> Unit) {
        with(sharedPreferences.edit()) {
            action()
            // apply updates the in-memory values at once and writes to disk in the background, so
            // reads right after a save already see it.
            apply()
        }
    }

    private fun findSubject(map: MutableMap<String, BehaviorSubject<Boolean>>,
                            setting: VocalSetting): Subject<Boolean> {
        // Uses the setting's own default, while the general flag falls back to true.
        return findSubject(map, setting.settingName, setting.defaultValue)
    }

    // Returns the cached subject for the key, creating it from the stored value on first use
    private fun findSubject(map: MutableMap<String, BehaviorSubject<Boolean>>,
                            key: String, default: Boolean = true): Subject<Boolean> {
        return map[key] ?: run {
            BehaviorSubject.createDefault(sharedPreferences.getBoolean(key, default)).also {
                map[key] = it
            }
        }
    }

}
