/*
 * Stores the screen-lock flag, which defaults to false, and publishes each change through a
 * BehaviorSubject.
 */
package com.torrodex.coach.articles.preferences

import android.content.Context
import androidx.core.content.edit
import com.torrodex.coach.articles.contract.SyncSettings
import com.torrodex.coach.articles.prefs.PreferenceStore
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.subjects.BehaviorSubject

class ScreenLockPreferences(context: Context) :
    PreferenceStore("screen_lock", context),
    SyncSettings
{
    // The subject is created on first use and seeded from storage at that moment.
    private val screenLockSubject by lazy {
        BehaviorSubject.createDefault(isAutoSync)
    }

    override val isAutoSync: Boolean
        get() = preferences.getBoolean("screen_lock_enabled", false)

    // LATEST keeps only the newest value for slow consumers. distinctUntilChanged drops repeats,
    // so calling setAutoSync(true) twice emits once.
    override fun observeAutoSync(): Flowable<Boolean> {
        return screenLockSubject
            .toFlowable(BackpressureStrategy.LATEST)
            .distinctUntilChanged()
    }

    override fun setAutoSync(isAutoSync: Boolean) {
        // Storage is written before the subject emits, so a subscriber that reads isAutoSync sees
        // the new value.
        preferences.edit { putBoolean("screen_lock_enabled", isAutoSync) }
        screenLockSubject.onNext(isAutoSync)
    }
}
