/*
 * Stores whether the countdown is enabled and its start value in the "countdown" preference file,
 * and republishes each write to subscribers. Each setter writes to SharedPreferences first and
 * then pushes the same value into a BehaviorSubject. The subject is seeded with the stored value,
 * so a subscriber gets the current value at once and then every later change.
 */
package com.torrodex.coach.data.preferences.settings

import android.content.Context
import com.torrodex.coach.data.preferences.AbstractPreferenceController
import com.torrodex.coach.domain.di.DIProvider
import com.torrodex.coach.domain.gateways.CountdownStateSaver
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.subjects.BehaviorSubject
import toothpick.InjectConstructor

@InjectConstructor
class CountdownPreferenceController(context: Context) : AbstractPreferenceController(preferenceFileName, context), CountdownStateSaver {

    companion object {
        private const val preferenceFileName = "countdown"

        private const val countdownStartValuePreference = "countdown_start_value"
        private const val countdownEnabledPreference = "countdown_enabled"
    }

    /**
     * Both subjects are lazy, so the stored value is read only on first use by a setter or an
     * observer. If a setter comes first, the seed is the value it just applied and its onNext
     * repeats it. distinctUntilChanged in the observers drops that repeat.
     */
    private val countdownEnabledSubject by lazy { BehaviorSubject.createDefault(isCountdownEnabled) }
    private val countdownValueSubject by lazy { BehaviorSubject.createDefault(countdownStartValue) }

    override var isCountdownEnabled: Boolean
        get() = sharedPreferences.getBoolean(countdownEnabledPreference, true)
        set(enabled) {
            sharedPreferences.edit().putBoolean(countdownEnabledPreference, enabled).apply()
            countdownEnabledSubject.onNext(enabled)
        }

    /**
     * Reads default to 3 and are clamped to 3..15, so a stored 20 reads as 15 and a stored 1 reads
     * as 3. The setter stores and emits the value as given, without that clamp.
     */
    override var countdownStartValue: Int
        get() = sharedPreferences.getInt(countdownStartValuePreference, 3).coerceAtMost(15).coerceAtLeast(3)
        set(startValue) {
            sharedPreferences.edit().putInt(countdownStartValuePreference, startValue).apply()
            countdownValueSubject.onNext(startValue)
        }

    /**
     * LATEST keeps only the newest value for a subscriber that lags. distinctUntilChanged drops a
     * repeat of the same value, so setting true twice in a row emits once.
     */
    override fun observeCountdownEnabled(): Flowable<Boolean> =
        countdownEnabledSubject
            .toFlowable(BackpressureStrategy.LATEST)
            .distinctUntilChanged()

    override fun observableCountDownStartValue(): Flowable<Int> =
        countdownValueSubject
            .toFlowable(BackpressureStrategy.LATEST)
            .distinctUntilChanged()

    /**
     * Toothpick builds the controller through its injected constructor and hands it to the
     * DIProvider base.
     */
    @InjectConstructor
    class Provider(
        controller: CountdownPreferenceController
    ) : DIProvider<CountdownPreferenceController>(controller)
}
