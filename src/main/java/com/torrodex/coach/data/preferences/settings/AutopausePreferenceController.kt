/*
 * Keeps the autopause on/off flag in the autopause preferences file and exposes it both as a
 * direct read and as a stream. The BehaviorSubject is seeded from the stored flag the first time
 * it is touched. setAutopauseEnabled writes the preference, then emits the value, so subscribers
 * receive the current state on subscribe and every change made through this class.
 * distinctUntilChanged drops repeated equal values.
 */
package com.torrodex.coach.data.preferences.settings

import android.content.Context
import com.torrodex.coach.data.preferences.AbstractPreferenceController
import com.torrodex.coach.domain.di.DIProvider
import com.torrodex.coach.domain.gateways.AutopauseStateSaver
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.subjects.BehaviorSubject
import toothpick.InjectConstructor

@InjectConstructor
class AutopausePreferenceController(context: Context) :
    AbstractPreferenceController(preferenceFileName, context),
    AutopauseStateSaver {

    companion object {
        private const val autopauseEnabledPreference = "autopause_enabled"
        private const val preferenceFileName = "autopause"
    }

    /**
     * Lazy, so the stored flag is read only when the stream is first observed or a value is first
     * set.
     */
    private val autopauseSubject by lazy {
        BehaviorSubject.createDefault(isAutopauseEnabled())
    }

    /**
     * @return Flowable of current autopause state
     */
    override fun observeAutopause(): Flowable<Boolean> =
        autopauseSubject
            .toFlowable(BackpressureStrategy.LATEST)
            .distinctUntilChanged()

    /**
     * @return state of the autopause. Default value is false (disabled).
     */
    override fun isAutopauseEnabled(): Boolean =
        sharedPreferences.getBoolean(autopauseEnabledPreference, false)

    /**
     * Writes before emitting, so a subscriber that reacts by calling isAutopauseEnabled reads the
     * value it was just sent.
     */
    override fun setAutopauseEnabled(value: Boolean) {
        sharedPreferences.edit().putBoolean(autopauseEnabledPreference, value).apply()
        autopauseSubject.onNext(value)
    }

    @InjectConstructor
    class Provider(
        it: AutopausePreferenceController
    ) : DIProvider<AutopausePreferenceController>(it)
}
