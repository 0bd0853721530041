/*
 * Persists whether screen lock is enabled in the screen_lock preference file and mirrors the value
 * in a BehaviorSubject, so observers see each change. Only setScreenLockEnabled pushes to the
 * subject; edits made to the file any other way are not emitted.
 */
package com.torrodex.coach.data.preferences.settings

import android.content.Context

import com.torrodex.coach.data.preferences.AbstractPreferenceController
import com.torrodex.coach.domain.di.DIProvider
import com.torrodex.coach.domain.gateways.ScreenLockStateSaver

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.subjects.BehaviorSubject

import toothpick.InjectConstructor

@InjectConstructor
class ScreenLockPreferenceController(context: Context) :
    AbstractPreferenceController(preferenceFileName, context), ScreenLockStateSaver {

    companion object {
        private const val preferenceFileName = "screen_lock"
        private const val screenLockPreference = "screen_lock_enabled"
    }

    /**
     * Created lazily from the stored value on first use. Because apply updates the in-memory
     * preferences at once, a set made before the first observe is already in the seed.
     */
    private val screenLockSubject: BehaviorSubject<Boolean> by lazy {
        BehaviorSubject.createDefault(isScreenLockEnabled())
    }

    override fun observeScreenLock(): Flowable<Boolean> =
        screenLockSubject.toFlowable(BackpressureStrategy.LATEST).distinctUntilChanged()

    override fun isScreenLockEnabled(): Boolean =
        sharedPreferences.getBoolean(screenLockPreference, false)

    override fun setScreenLockEnabled(value: Boolean) =
        sharedPreferences.edit().putBoolean(screenLockPreference, value).apply().also {
            screenLockSubject.onNext(value)
        }

    @InjectConstructor
    class Provider(it: ScreenLockPreferenceController) :
        DIProvider<ScreenLockPreferenceController>(it)
}
