/*
 * Persists whether the dashboard image is enabled and publishes changes to observers. Writes go to
 * preferences first and then to a BehaviorSubject, so a new subscriber receives the latest value
 * at once.
 */
package com.torrodex.coach.articles.preferences

import android.content.Context
import com.torrodex.coach.articles.contract.PermissionState
import com.torrodex.coach.articles.prefs.PreferenceStore
import io.reactivex.BackpressureStrategy

class AppStylePreferences(context: Context): PreferenceStore("app_style", context), PermissionState {

    /**
     * Lazy, so the seed is read from preferences on first use. An unset key seeds true.
     */
    private val imageEnabledSubject by lazy { io.reactivex.subjects.BehaviorSubject.createDefault(isGranted()) }

    override fun setGranted(imageEnabled: Boolean) {
        preferences.edit().putBoolean(KEY_IMAGE_IS_ENABLED, imageEnabled).apply()
        // Observers are notified straight away, while apply() saves to disk in the background.
        imageEnabledSubject.onNext(imageEnabled)
    }

    override fun isGranted() = preferences.getBoolean(KEY_IMAGE_IS_ENABLED, true)

    /**
     * Calling setGranted(true) twice emits true only once to observers.
     */
    override fun observeGranted() =
        imageEnabledSubject.distinctUntilChanged()

    companion object {
        private const val KEY_IMAGE_IS_ENABLED = "dashboard_image_enabled"
    }
}
