/*
 * Stores whether screen lock is enabled under "screen_lock_enabled" and pushes each change to
 * observers. Setting isScreenLockEnabled writes the preference and then emits the value on a
 * BehaviorSubject. observeScreenLock exposes that subject as a Flowable that keeps only the latest
 * value and drops repeats, and new subscribers get the current value at once.
 */
package com.torrodex.coach.device.settings

import android.content.Context

import com.torrodex.coach.domain.di.DIProvider
import com.torrodex.coach.domain.gateways.ScreenLockStateSaver

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.subjects.BehaviorSubject

import javax.inject.Inject

class ScreenLockPreferenceController @Inject constructor(context: Context) : AbstractPreferenceController(preferenceFileName, context), ScreenLockStateSaver {

    companion object {
        private const val preferenceFileName = "screen_lock"
        private const val screenLockPreference = "screen_lock_enabled"
    }

    /**
     * The subject is created lazily on first use and seeded from the stored value, false if unset.
     * If the setter runs first, the seed already holds the new value and the following onNext
     * repeats it.
     */
    private val screenLockSubject by lazy {
        BehaviorSubject.createDefault(isScreenLockEnabled)
    }

    override fun observeScreenLock(): Flowable<Boolean> {
        // Because of distinctUntilChanged, setting true twice in a row reaches a subscriber only
        // once.
        return screenLockSubject.toFlowable(BackpressureStrategy.LATEST)
            .distinctUntilChanged()
    }

    override var isScreenLockEnabled: Boolean
        get() = sharedPreferences.getBoolean(screenLockPreference, false)
        set(value) {
            sharedPreferences.edit().putBoolean(screenLockPreference, value).apply()
            screenLockSubject.onNext(value)
        }

    class Provider @Inject constructor(instance: ScreenLockPreferenceController) : DIProvider<ScreenLockPreferenceController>(instance)
}
