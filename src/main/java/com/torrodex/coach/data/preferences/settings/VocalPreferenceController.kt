/*
 * Keeps the vocal feedback settings in one preferences file: a general on/off switch, one flag per
 * VocalSetting, and a volume level. Each save writes to the preferences and then pushes the same
 * value into an in-memory BehaviorSubject, so observers get the current value when they subscribe
 * and every later save. Subjects are created on first save or observe, seeded from the stored
 * value, so the order of calls does not matter.
 */
package com.torrodex.coach.data.preferences.settings

import android.content.Context
import android.content.SharedPreferences

import com.torrodex.coach.data.preferences.AbstractPreferenceController
import com.torrodex.coach.domain.di.DIProvider
import com.torrodex.coach.domain.entities.vocal.VocalSetting
import com.torrodex.coach.domain.gateways.VocalSettingsSaver

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject

import toothpick.InjectConstructor

@InjectConstructor
class VocalPreferenceController(context: Context) : AbstractPreferenceController(preferenceFileName, context), VocalSettingsSaver {

    companion object {
        const val preferenceFileName = "vocal_feedback_setting"

        private const val vocalFeedbackEnabledKey = "general_setting_key"
        private const val volumeKey = "volume"

        private const val defaultVolume = 100
    }

    /**
     * One subject per preference key string; the general switch lives here too, under
     * vocalFeedbackEnabledKey, next to the option names.
     */
    private val optionSubjects = mutableMapOf<String, BehaviorSubject<Boolean>>()
    /**
     * Lazy, so the stored volume is read on first use rather than during construction.
     */
    private val volumeSubject by lazy { BehaviorSubject.createDefault(loadVolume()) }

    /*
     * Getters
     */
    override fun isGeneralFeedbackEnabled() = sharedPreferences.getBoolean(vocalFeedbackEnabledKey, true)

    override fun isOptionEnabled(key: VocalSetting) = sharedPreferences.getBoolean(key.settingName, key.defaultValue)

    /*
     * Setters
     */
    override fun saveGeneralFeedbackEnabled(value: Boolean) {
        edit { it.putBoolean(vocalFeedbackEnabledKey, value) }
        // The string overload defaults to true, which matches the default used by
        // isGeneralFeedbackEnabled.
        findSubject(optionSubjects, vocalFeedbackEnabledKey).onNext(value)
    }

    override fun saveOptionEnabled(key: VocalSetting, value: Boolean) {
        edit { it.putBoolean(key.settingName, value) }
        // The VocalSetting overload seeds a new subject with that option's own default, not with
        // true.
        findSubject(optionSubjects, key).onNext(value)
    }

    override fun saveVolume(value: Int) {
        edit { it.putInt(volumeKey, value) }
        volumeSubject.onNext(value)
    }

    /**
     * Returns 100 when nothing is stored; saveVolume stores any Int as given.
     */
    override fun loadVolume() = sharedPreferences.getInt(volumeKey, defaultVolume)

    /*
     * Observers
     */
    override fun observeGeneralFeedbackEnabled(): Flowable<Boolean> =
            findSubject(optionSubjects, vocalFeedbackEnabledKey).toFlowable(BackpressureStrategy.LATEST)

    override fun observeOptionEnabled(key: VocalSetting): Flowable<Boolean> =
            findSubject(optionSubjects, key).toFlowable(BackpressureStrategy.LATEST)

    override fun observeVolumeLevel(): Flowable<Int> = volumeSubject.toFlowable(BackpressureStrategy.LATEST)

    // ----------------------------------------
    // Helper methods
    // ----------------------------------------

    private fun edit(action: (SharedPreferences.Editor) -> Unit) {
        val editor = sharedPreferences.edit()
        action(editor)
        // apply writes to disk in the background, but the in-memory preferences update at once, so
        // a getter called right after a save sees the new value.
        editor.apply()
    }

    private fun findSubject(subjects: MutableMap<String, BehaviorSubject<Boolean>>, key: VocalSetting): Subject<Boolean> =
            findSubject(subjects, key.settingName, key.defaultValue)

    /**
     * getOrPut makes each key's subject once, and later calls return that same instance so all
     * observers share it.
     */
    private fun findSubject(subjects: MutableMap<String, BehaviorSubject<Boolean>>, key: String, defaultValue: Boolean = true): Subject<Boolean> =
            subjects.getOrPut(key) { BehaviorSubject.createDefault(sharedPreferences.getBoolean(key, defaultValue)) }

    /**
     * Exposes this controller to the dependency injector through DIProvider.
     */
    @InjectConstructor
    class Provider(it: VocalPreferenceController) : DIProvider<VocalPreferenceController>(it)
}
