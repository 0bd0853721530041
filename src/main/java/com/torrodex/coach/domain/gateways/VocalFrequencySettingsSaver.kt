package com.torrodex.coach.domain.gateways

import com.torrodex.coach.domain.settings.vocal.FrequencyMode
import io.reactivex.Flowable
import io.reactivex.Single

/**
 * Stores how often the recurrent vocal feedback speaks: by time (hours and minutes) or by
 * distance (km and hundreds of meters), and which of the two is in force.
 */
interface VocalFrequencySettingsSaver {
    fun saveHours(value: Int)
    fun saveMinutes(value: Int)
    fun saveKm(value: Int)
    fun saveHundredMeters(value: Int)
    fun loadHours(): Int
    fun loadMinutes(): Int
    fun loadKm(): Int
    fun loadHundredMeters(): Int
    fun currentFrequencyMode(): Single<FrequencyMode>
    fun frequencyModeObservable(): Flowable<FrequencyMode>
    fun changeFrequencyMode(mode: FrequencyMode)
    fun observeSelectedTimeSeconds(): Flowable<Int>
    fun observeSelectedDistanceMeters(): Flowable<Int>
}
