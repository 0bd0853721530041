/*
 * Keeps the dashboard illustration on/off flag in the app_style preferences file and also
 * publishes it as a stream. The BehaviorSubject is seeded from the stored value on first use. A
 * subscriber to observeImageEnabled therefore gets the current state at once, then each later
 * change. setDashboardImageEnabled writes the preference first and then pushes the same value to
 * the subject, so reads and the stream agree.
 */
package com.torrodex.coach.data.preferences.settings

import android.content.Context
import com.torrodex.coach.data.preferences.AbstractPreferenceController
import com.torrodex.coach.domain.di.DIProvider
import com.torrodex.coach.domain.gateways.DashboardImageStateSaver
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.subjects.BehaviorSubject
import toothpick.InjectConstructor

@InjectConstructor
class AppStylePreferenceController(context: Context) :
    AbstractPreferenceController(preferenceFileName, context),
    DashboardImageStateSaver {

    companion object {
        private const val screenLockPreference = "dashboard_image_enabled"
        private const val preferenceFileName = "app_style"
    }

    /**
     * If setDashboardImageEnabled runs before anyone observes, this is first built during its
     * onNext call. By then apply has already updated the in-memory value, so the subject starts
     * with the new value.
     */
    private val imageEnabledSubject by lazy { BehaviorSubject.createDefault(isDashboardImageEnabled()) }

    /**
     * @return Flowable of current dashboard illustration state
     */
    override fun observeImageEnabled(): Flowable<Boolean> =
        imageEnabledSubject
            .toFlowable(BackpressureStrategy.LATEST)
            .distinctUntilChanged()

    /**
     * @return state of the dashboard illustration. Default value is true (enabled).
     */
    override fun isDashboardImageEnabled(): Boolean =
        sharedPreferences.getBoolean(screenLockPreference, true)

    /**
     * @param value state of the dashboard illustration
     */
    override fun setDashboardImageEnabled(value: Boolean) {
        // apply updates the in-memory preferences immediately, so isDashboardImageEnabled returns
        // the new value even before the disk write finishes.
        sharedPreferences.edit().putBoolean(screenLockPreference, value).apply()
        imageEnabledSubject.onNext(value)
    }

    @InjectConstructor
    class Provider(
        it: AppStylePreferenceController
    ) : DIProvider<AppStylePreferenceController>(it)

}
