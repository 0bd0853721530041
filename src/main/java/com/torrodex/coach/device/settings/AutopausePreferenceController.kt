/*
 * Keeps the autopause on/off setting in preferences and mirrors each change into an in-memory
 * BehaviorSubject, so callers can either read the value once or observe it as a Flowable.
 * setAutopauseEnabled writes the preference first and then pushes the value to subscribers.
 */
package com.torrodex.coach.device.settings

import android.content.Context
import com.torrodex.coach.domain.di.DIProvider
import com.torrodex.coach.domain.gateways.AutopauseStateSaver
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject

class AutopausePreferenceController @Inject constructor(context: Context) :
        AbstractPreferenceController(preferenceFileName, context), AutopauseStateSaver {

    /**
     * Created on first access and seeded with the value stored at that moment; the subject belongs
     * to this instance, so a change made through another instance is not emitted here.
     */
    private val autopauseSubject by lazy { BehaviorSubject.createDefault(isAutopauseEnabled()) }

    /**
     * LATEST keeps only the newest value for a slow subscriber, and distinctUntilChanged drops
     * repeats, such as true set twice.
     */
    override fun observeAutopause(): Flowable<Boolean> =
            autopauseSubject.toFlowable(BackpressureStrategy.LATEST).distinctUntilChanged()

    /**
     * Returns false when nothing has been stored yet.
     */
    override fun isAutopauseEnabled(): Boolean =
            sharedPreferences.getBoolean(autopauseEnabledPreference, false)

    override fun setAutopauseEnabled(value: Boolean) {
        sharedPreferences.edit().putBoolean(autopauseEnabledPreference, value).apply()
        autopauseSubject.onNext(value)
    }

    class Provider @Inject constructor(instance: AutopausePreferenceController) : DIProvider<AutopausePreferenceController>(instance)

    companion object {

        private const val preferenceFileName: String = "autopause"
        private const val autopauseEnabledPreference: String = "autopause_enabled"
    }
}
