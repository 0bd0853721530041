/*
 * Vocal feedback settings: a general switch, one switch per VocalSetting key, and a volume level,
 * each readable at once, saved, and observable as a stream.
 */
package com.torrodex.coach.domain.gateways

import com.torrodex.coach.domain.entities.vocal.VocalSetting
import io.reactivex.Flowable

interface VocalSettingsSaver {
    fun isGeneralFeedbackEnabled(): Boolean
    fun isOptionEnabled(key: VocalSetting): Boolean
    fun saveGeneralFeedbackEnabled(value: Boolean)
    fun saveOptionEnabled(key: VocalSetting, value: Boolean)
    fun saveVolume(value: Int)
    fun loadVolume(): Int
    fun observeGeneralFeedbackEnabled(): Flowable<Boolean>
    fun observeOptionEnabled(key: VocalSetting): Flowable<Boolean>
    fun observeVolumeLevel(): Flowable<Int>
}
