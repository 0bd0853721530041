package com.torrodex.coach.articles.contracts

import com.torrodex.coach.articles.activity3.HrSensorState
import io.reactivex.Flowable
import com.torrodex.coach.articles.dk.Device

/**
 * A read-mostly subset of the RecordingControl calls, plus the general auto-connect setter.
 */
interface RecordingStatus {
    fun setAutoConnect(enable: Boolean)
    fun getDevice(): Device
    fun sensorStates(): Flowable<HrSensorState>
}
