/*
 * Persists whether the dashboard image is shown, in the private "app_style" preference file, and
 * publishes changes as a stream. Reads go straight to preferences and default to true when unset.
 * Writes save asynchronously and also push the new value into a BehaviorSubject, so observers
 * update without rereading preferences.
 */
package com.torrodex.coach.device.settings

import android.content.Context
import com.torrodex.coach.domain.di.DIProvider
import com.torrodex.coach.domain.gateways.DashboardImageStateSaver
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject

class AppStylePreferenceController @Inject constructor(context: Context) :
        AbstractPreferenceController(preferenceFileName = "app_style", context = context),
        DashboardImageStateSaver {

    /**
     * Created on first use and seeded with the stored value at that moment, so each new subscriber
     * receives the current setting immediately.
     */
    private val imageEnabledSubject by lazy { BehaviorSubject.createDefault(isDashboardImageEnabled) }

    /**
     * LATEST keeps only the newest value under backpressure, and distinctUntilChanged drops
     * repeats, so setting true twice emits once.
     */
    override fun observeImageEnabled(): Flowable<Boolean> =
        imageEnabledSubject.toFlowable(BackpressureStrategy.LATEST).distinctUntilChanged()

    override var isDashboardImageEnabled: Boolean
        get() = sharedPreferences.getBoolean(screenLockPreference, true)
        set(value) {
            sharedPreferences.edit().putBoolean(screenLockPreference, value).apply()
            imageEnabledSubject.onNext(value)
        }

    class Provider @Inject constructor(instance: AppStylePreferenceController) : DIProvider<AppStylePreferenceController>(instance)

    companion object {
        private const val preferenceFileName = "app_style"
        private const val screenLockPreference = "dashboard_image_enabled"
    }
}
