package com.torrodex.coach.articles.contracts

import io.reactivex.Flowable
import com.torrodex.coach.domain.entities.DcHrSensorState
import com.torrodex.coach.articles.dk.Device

/**
 * A read-mostly subset of the RecordingControl calls, plus the general auto-connect setter.
 */
interface RecordingStatus {
    fun setAutoConnect(enable: Boolean)
    fun getDevice(): Device
    fun sensorStates(): Flowable<DcHrSensorState>
}
