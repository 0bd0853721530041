/*
 * Persists whether the screen orientation is landscape in the screen_orientation preference file,
 * defaulting to false when unset. The value is mirrored in a BehaviorSubject.
 * setScreenOrientationLandscape applies the edit and then emits the value, so only writes made
 * through it reach observers.
 */
package com.torrodex.coach.data.preferences.settings

import android.content.Context

import com.torrodex.coach.data.preferences.AbstractPreferenceController
import com.torrodex.coach.domain.di.DIProvider
import com.torrodex.coach.domain.gateways.ScreenOrientationStateSaver

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.subjects.BehaviorSubject

import toothpick.InjectConstructor

@InjectConstructor
class ScreenOrientationPreferenceController(context: Context) :
    AbstractPreferenceController(preferenceFileName, context), ScreenOrientationStateSaver {

    companion object {
        private const val preferenceFileName = "screen_orientation"
        private const val orientationPreferenceKey = "screen_orientation_landscape"
    }

    private val screenOrientationSubject: BehaviorSubject<Boolean> by lazy {
        BehaviorSubject.createDefault(isScreenOrientationLandscape())
    }

    override fun observeScreenOrientation(): Flowable<Boolean> =
        screenOrientationSubject.toFlowable(BackpressureStrategy.LATEST).distinctUntilChanged()

    override fun isScreenOrientationLandscape(): Boolean =
        sharedPreferences.getBoolean(orientationPreferenceKey, false)

    override fun setScreenOrientationLandscape(value: Boolean) {
        // If nothing has observed yet, the subject is first created here, so its seed already
        // holds the new value and the onNext repeat is filtered downstream.
        sharedPreferences.edit().putBoolean(orientationPreferenceKey, value).apply().also {
            screenOrientationSubject.onNext(value)
        }
    }

    @InjectConstructor
    class Provider(it: ScreenOrientationPreferenceController) :
        DIProvider<ScreenOrientationPreferenceController>(it)
}
