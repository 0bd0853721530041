/*
 * Persists the settings for vocal feedback frequency: a time-or-distance mode flag, an
 * hours-and-minutes interval and a kilometres-and-hundred-metres interval. Each exposes a stream
 * backed by a lazily created BehaviorSubject that is seeded from preferences on first use. A save
 * writes one key with apply and then recomputes a total in seconds or metres, reading the other
 * part back from preferences. The time and distance streams are debounced by 50 ms, so quick
 * successive saves reach subscribers as one total.
 */
package com.torrodex.coach.data.preferences.settings

import android.content.Context
import com.torrodex.coach.data.preferences.AbstractPreferenceController
import com.torrodex.coach.domain.di.DIProvider
import com.torrodex.coach.domain.gateways.VocalFrequencySettingsSaver
import com.torrodex.coach.domain.settings.vocal.FrequencyMode
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject
import java.util.concurrent.TimeUnit
import toothpick.InjectConstructor

@InjectConstructor
class VocalFrequencyPreferenceController(
        context: Context
) : AbstractPreferenceController(preferenceFileName, context),
        VocalFrequencySettingsSaver {

    companion object {
        const val preferenceFileName = "vocal_frequency_feedback_setting"
        /**
         * Holds the mode as a boolean, where true means TIME and false means DISTANCE.
         */
        private const val outdoorFrequencyTimeKey = "vocal_frequency_feedback in time key"
        private const val hoursKey = "vocal_frequency_feedback hours key"
        private const val minutesKey = "vocal_frequency_feedback minutes key"
        private const val kmKey = "vocal_frequency_feedback km key"
        private const val metersKey = "vocal_frequency_feedback meters key"

        /**
         * With these defaults the time total is (0*60 + 5)*60 = 300 seconds and the distance total
         * is 1*1000 + 0*100 = 1000 metres.
         */
        private const val DEFAULT_HOURS = 0
        private const val DEFAULT_KM = 1
        private const val DEFAULT_HUNDRED_METERS = 0
        private const val DEFAULT_MINUTES = 5

        private const val METERS_IN_KM = 1000
        private const val HUNDRED_METERS = 100
    }

    override fun saveHours(value: Int) {
        sharedPreferences.edit().putInt(hoursKey, value).apply()
        // Only the hours are passed in, so the minutes default to loadMinutes(). For example,
        // hours 1 with 30 stored minutes emits 5400.
        timeSubject.postTimeMinutes(hours = value)
    }

    override fun saveMinutes(value: Int) {
        sharedPreferences.edit().putInt(minutesKey, value).apply()
        timeSubject.postTimeMinutes(minutes = value)
    }

    override fun saveKm(value: Int) {
        sharedPreferences.edit().putInt(kmKey, value).apply()
        distanceSubject.postDistanceMeters(kilometers = value)
    }

    override fun saveHundredMeters(value: Int) {
        // Stores a count of hundreds of metres, so a value of 5 adds 500 m to the total.
        sharedPreferences.edit().putInt(metersKey, value).apply()
        distanceSubject.postDistanceMeters(meters = value)
    }

    override fun currentFrequencyMode(): Single<FrequencyMode> {
        // The read is deferred until subscription, and a missing key reads as false, which maps to
        // DISTANCE.
        return Single.fromCallable {
            sharedPreferences
                    .getBoolean(outdoorFrequencyTimeKey, false)
                    .asMode
        }
    }

    override fun loadHours(): Int =
            sharedPreferences.getInt(hoursKey, DEFAULT_HOURS)

    override fun loadMinutes(): Int =
            sharedPreferences.getInt(minutesKey, DEFAULT_MINUTES)

    override fun loadKm(): Int =
            sharedPreferences.getInt(kmKey, DEFAULT_KM)

    override fun loadHundredMeters(): Int =
            sharedPreferences.getInt(metersKey, DEFAULT_HUNDRED_METERS)

    override fun frequencyModeObservable(): Flowable<FrequencyMode> =
            subject
                    .toFlowable(BackpressureStrategy.LATEST)
                    .distinctUntilChanged()

    override fun changeFrequencyMode(mode: FrequencyMode) {
        sharedPreferences
                .edit()
                .putBoolean(outdoorFrequencyTimeKey, mode.asBoolean)
                .apply()

        // This is emitted after the write, so a lazy first access here seeds the subject with the
        // new mode and then emits it again.
        subject.onNext(mode)
    }

    override fun observeSelectedTimeSeconds(): Flowable<Int> =
            timeSubject.toFlowable(BackpressureStrategy.LATEST)
                    .debounce(50, TimeUnit.MILLISECONDS)

    override fun observeSelectedDistanceMeters(): Flowable<Int> =
            distanceSubject.toFlowable(BackpressureStrategy.LATEST)
                    .debounce(50, TimeUnit.MILLISECONDS)

    private val subject: BehaviorSubject<FrequencyMode> by lazy {
        val subject = BehaviorSubject.create<FrequencyMode>()

        // There is no scheduler, so this runs synchronously and the subject holds a value before
        // it is returned; a read error falls back to TIME.
        currentFrequencyMode().subscribe(
                { frequencyMode -> subject.onNext(frequencyMode) },
                { subject.onNext(FrequencyMode.TIME) }
        )

        subject
    }

    private val Boolean.asMode: FrequencyMode
        get() = when (this) {
            true -> FrequencyMode.TIME
            false -> FrequencyMode.DISTANCE
        }

    private val FrequencyMode.asBoolean: Boolean
        get() = when (this) {
            FrequencyMode.TIME -> true
            FrequencyMode.DISTANCE -> false
        }

    // Emits the total duration in seconds
    private fun Subject<Int>.postTimeMinutes(hours: Int = loadHours(), minutes: Int = loadMinutes()) {
        // For example, 2 hours and 15 minutes gives (120 + 15)*60 = 8100 seconds.
        onNext((hours * 60 + minutes * 1) * 60)
    }

    private fun Subject<Int>.postDistanceMeters(kilometers: Int = loadKm(), meters: Int = loadHundredMeters()) {
        // For example, 2 km and 5 hundreds gives 2000 + 500 = 2500 metres.
        onNext(kilometers * METERS_IN_KM + meters * HUNDRED_METERS)
    }

    private val timeSubject by lazy {
        val subject = BehaviorSubject.create<Int>()
        // If a save is the first access, this seed and the save's total are both emitted, and the
        // debounce keeps only the latter.
        subject.postTimeMinutes()
        subject
    }
    private val distanceSubject by lazy {
        val subject = BehaviorSubject.create<Int>()
        subject.postDistanceMeters()
        subject
    }

    @InjectConstructor
    class Provider(
            controller: VocalFrequencyPreferenceController
    ) : DIProvider<VocalFrequencyPreferenceController>(controller)
}
