/*
 * Stores whether the screen is in landscape, defaulting to true, and publishes changes through a
 * lazily created BehaviorSubject.
 */
package com.torrodex.coach.articles.preferences

import android.content.Context
import androidx.core.content.edit
import com.torrodex.coach.articles.orientation.ScreenOrientationSettings
import com.torrodex.coach.articles.prefs.PreferenceStore
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.subjects.BehaviorSubject

class ScreenOrientationPreferences(context: Context) :
    PreferenceStore("screen_orientation", context),
    ScreenOrientationSettings
{
    // If setOrientationLandscape is the first call, the subject is created after the write. It is
    // then seeded with the new value and receives the same value again through onNext.
    // distinctUntilChanged hides that duplicate.
    private val orientationSubject by lazy {
        BehaviorSubject.createDefault(getOrientationLandscape())
    }

    override fun observeOrientation(): Flowable<Boolean> {
        return orientationSubject
            .toFlowable(BackpressureStrategy.LATEST)
            .distinctUntilChanged()
    }

    // Storage is written first so that getOrientationLandscape agrees with what subscribers
    // receive.
    override fun setOrientationLandscape(isLandscape: Boolean) {
        preferences.edit { putBoolean("screen_orientation_landscape", isLandscape) }
        orientationSubject.onNext(isLandscape)
    }

    fun getOrientationLandscape(): Boolean {
        return preferences.getBoolean("screen_orientation_landscape", true)
    }
}
