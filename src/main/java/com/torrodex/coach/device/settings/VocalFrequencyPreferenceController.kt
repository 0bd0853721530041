/*
 * Persists vocal feedback frequency settings in one SharedPreferences file and republishes them as
 * Rx streams. Each save writes a single key with apply() and then pushes a recomputed total into
 * the matching BehaviorSubject, which fills any part not passed in from the stored values. The
 * subjects are created lazily and seed themselves from storage on first access, so observers
 * always get a current value on subscribe.
 */
package com.torrodex.coach.device.settings

import android.content.Context

import com.torrodex.coach.domain.di.DIProvider
import com.torrodex.coach.domain.gateways.VocalFrequencySettingsSaver
import com.torrodex.coach.domain.settings.vocal.FrequencyMode

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject

import java.util.concurrent.TimeUnit

import javax.inject.Inject

class VocalFrequencyPreferenceController @Inject constructor(context: Context) : AbstractPreferenceController(preferenceFileName, context), VocalFrequencySettingsSaver {

    class Provider @Inject constructor(instance: VocalFrequencyPreferenceController) : DIProvider<VocalFrequencyPreferenceController>(instance)

    companion object {
        const val preferenceFileName = "vocal_frequency_feedback_setting"

        /**
         * Holds the mode as a boolean, where true means TIME; a missing key reads as false and so
         * as DISTANCE.
         */
        private const val outdoorFrequencyTimeKey = "vocal_frequency_feedback in time key"

        private const val hoursKey = "vocal_frequency_feedback hours key"
        private const val minutesKey = "vocal_frequency_feedback minutes key"
        private const val kmKey = "vocal_frequency_feedback km key"
        private const val metersKey = "vocal_frequency_feedback meters key"

        /**
         * With these defaults, an untouched store yields 300 seconds (0 h 5 min) and 1000 meters
         * (1 km, 0 hundreds).
         */
        private const val DEFAULT_HOURS = 0
        private const val DEFAULT_MINUTES = 5
        private const val DEFAULT_KM = 1
        private const val DEFAULT_HUNDRED_METERS = 0

        private const val METERS_IN_KM = 1000
        private const val HUNDRED_METERS = 100
    }

    /**
     * The first access subscribes to currentFrequencyMode; the Single has no scheduler, so the
     * stored mode is read and pushed on the calling thread before the subject is returned. A
     * failed read seeds TIME instead.
     */
    private val subject: BehaviorSubject<FrequencyMode> by lazy {
        BehaviorSubject.create<FrequencyMode>().apply {
            currentFrequencyMode().subscribe({
                onNext(it)
            }, {
                // Fail to load default to TIME mode
                onNext(FrequencyMode.TIME)
            })
        }
    }

    /**
     * Seeded with the stored hours and minutes converted to seconds.
     */
    private val timeSubject: BehaviorSubject<Int> by lazy {
        BehaviorSubject.create<Int>().apply {
            postTimeMinutes()
        }
    }

    private val distanceSubject: BehaviorSubject<Int> by lazy {
        BehaviorSubject.create<Int>().apply {
            postDistanceMeters()
        }
    }

    override fun saveHours(value: Int) {
        val preferencesEditor = sharedPreferences.edit()
        preferencesEditor.putInt(hoursKey, value).apply()
        // The editor's apply() has already updated the in-memory prefs, so the default
        // loadMinutes() sees current data. If this is the first access, lazy seeding emits the
        // same total just before this call; the debounce collapses the pair.
        timeSubject.postTimeMinutes(hours = value)
    }

    override fun saveMinutes(value: Int) {
        val preferencesEditor = sharedPreferences.edit()
        preferencesEditor.putInt(minutesKey, value).apply()
        timeSubject.postTimeMinutes(minutes = value)
    }

    override fun saveKm(value: Int) {
        val preferencesEditor = sharedPreferences.edit()
        preferencesEditor.putInt(kmKey, value).apply()
        distanceSubject.postDistanceMeters(kilometers = value)
    }

    override fun saveHundredMeters(value: Int) {
        val preferencesEditor = sharedPreferences.edit()
        preferencesEditor.putInt(metersKey, value).apply()
        distanceSubject.postDistanceMeters(meters = value)
    }

    override fun currentFrequencyMode(): Single<FrequencyMode> = Single.fromCallable {
        getAsMode(sharedPreferences.getBoolean(outdoorFrequencyTimeKey, false))
    }

    override fun loadHours(): Int = sharedPreferences.getInt(hoursKey, DEFAULT_HOURS)
    override fun loadMinutes(): Int = sharedPreferences.getInt(minutesKey, DEFAULT_MINUTES)
    override fun loadKm(): Int = sharedPreferences.getInt(kmKey, DEFAULT_KM)
    override fun loadHundredMeters(): Int = sharedPreferences.getInt(metersKey, DEFAULT_HUNDRED_METERS)

    /**
     * distinctUntilChanged drops repeats, so calling changeFrequencyMode(TIME) twice emits TIME
     * once.
     */
    override fun frequencyModeObservable(): Flowable<FrequencyMode> =
        subject.toFlowable(BackpressureStrategy.LATEST).distinctUntilChanged()

    /**
     * Rapid saves within 50 ms collapse to the last total; debounce without a scheduler argument
     * delivers on RxJava's computation scheduler.
     */
    override fun observeSelectedTimeSeconds(): Flowable<Int> = timeSubject
        .toFlowable(BackpressureStrategy.LATEST)
        .debounce(50L, TimeUnit.MILLISECONDS)

    override fun observeSelectedDistanceMeters(): Flowable<Int> = distanceSubject
        .toFlowable(BackpressureStrategy.LATEST)
        .debounce(50L, TimeUnit.MILLISECONDS)

    override fun changeFrequencyMode(mode: FrequencyMode) {
        val preferenceEditor = sharedPreferences.edit()
        preferenceEditor.putBoolean(outdoorFrequencyTimeKey, mode.asBoolean()).apply()
        subject.onNext(mode)
    }

    // Emits the selected duration in seconds
    private fun Subject<Int>.postTimeMinutes(hours: Int = loadHours(), minutes: Int = loadMinutes()) {
        // Example: 1 h 30 min gives (1 * 60 + 30) * 60 = 5400 seconds.
        this.onNext((hours * 60 + minutes) *
                60)
    }

    private fun Subject<Int>.postDistanceMeters(kilometers: Int = loadKm(), meters: Int = loadHundredMeters()) {
        // Meters are stored as hundreds, so 2 km and 5 gives 2 * 1000 + 5 * 100 = 2500 meters.
        this.onNext(kilometers * METERS_IN_KM + meters * HUNDRED_METERS)
    }

    private fun getAsMode(isTimeMode: Boolean): FrequencyMode {
        return if (isTimeMode) FrequencyMode.TIME else FrequencyMode.DISTANCE
    }

    /**
     * Must stay the inverse of getAsMode so a saved mode reads back unchanged.
     */
    private fun FrequencyMode.asBoolean(): Boolean = when (this) {
        FrequencyMode.TIME -> true
        FrequencyMode.DISTANCE -> false
    }
}
