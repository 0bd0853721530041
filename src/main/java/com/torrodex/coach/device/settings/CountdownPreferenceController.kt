/*
 * Keeps two countdown settings: an enabled flag that defaults to true and a start value that
 * defaults to the injected minimum. Each setting has its own lazily seeded BehaviorSubject, and
 * each setter writes the preference before emitting. Construction rewrites a stored start value
 * that falls outside the injected minimum..maximum range to the minimum.
 */
package com.torrodex.coach.device.settings

import android.content.Context
import com.torrodex.coach.domain.di.DIProvider
import com.torrodex.coach.domain.di.PrimitiveWrapper
import com.torrodex.coach.domain.di.qualifier.MaximumCountdownValue
import com.torrodex.coach.domain.di.qualifier.MinimumCountdownValue
import com.torrodex.coach.domain.gateways.CountdownStateSaver
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject

class CountdownPreferenceController @Inject constructor(context: Context,
                                                        @MinimumCountdownValue
                                                        minimumValue: PrimitiveWrapper<Int>,
                                                        @MaximumCountdownValue
                                                        maximumValue: PrimitiveWrapper<Int>) :
        AbstractPreferenceController(preferenceFileName, context), CountdownStateSaver {

    /**
     * Must stay declared above init: property initializers and init blocks run in source order, so
     * below init this would still be 0 when init reads it.
     */
    private val defaultValue: Int = minimumValue.value

    /**
     * Both subjects are seeded from the stored values when first touched. They must stay declared
     * before init, because init can reach countdownValueSubject through setCountdownStartValue,
     * and the lazy delegate must already exist by then.
     */
    private val countdownEnabledSubject by lazy { BehaviorSubject.createDefault(isCountdownEnabled()) }
    private val countdownValueSubject by lazy { BehaviorSubject.createDefault(getCountdownStartValue()) }

    init {

        // Example: minimum 3, maximum 10 and stored 15 give a value outside 3..10, so 3 is
        // written. That call seeds countdownValueSubject with 3 and then emits 3 again, which
        // distinctUntilChanged hides. With nothing stored, the read returns the minimum and the
        // check passes.
        if ((minimumValue.value..maximumValue.value).contains(getCountdownStartValue()).not()) {
            setCountdownStartValue(defaultValue)
        }
    }

    override fun observeCountdownEnabled(): Flowable<Boolean> =
            countdownEnabledSubject.toFlowable(BackpressureStrategy.LATEST).distinctUntilChanged()

    override fun observableCountDownStartValue(): Flowable<Int> =
            countdownValueSubject.toFlowable(BackpressureStrategy.LATEST).distinctUntilChanged()

    /**
     * Defaults to true, so the countdown is on until turned off.
     */
    override fun isCountdownEnabled(): Boolean =
            sharedPreferences.getBoolean(countdownEnabledPreference, true)

    /**
     * The range check runs only at construction; values passed to setCountdownStartValue later are
     * stored as given.
     */
    override fun getCountdownStartValue(): Int =
            sharedPreferences.getInt(countdownStartValuePreference, defaultValue)

    override fun setCountdownEnabled(value: Boolean) {
        sharedPreferences.edit().putBoolean(countdownEnabledPreference, value).apply()
        countdownEnabledSubject.onNext(value)
    }

    override fun setCountdownStartValue(value: Int) {
        sharedPreferences.edit().putInt(countdownStartValuePreference, value).apply()
        countdownValueSubject.onNext(value)
    }

    class Provider @Inject constructor(instance: CountdownPreferenceController) : DIProvider<CountdownPreferenceController>(instance)

    companion object {

        private const val preferenceFileName: String = "countdown"
        private const val countdownEnabledPreference: String = "countdown_enabled"

        private const val countdownStartValuePreference: String = "countdown_start_value"
    }
}
