/*
 * A narrower set of calls: the HrSensor device, its auto-connect flag, and a Flowable of sensor
 * states.
 */
package com.torrodex.coach.articles.contracts

import io.reactivex.Flowable
import com.torrodex.coach.domain.entities.DcHrSensorState
import com.torrodex.coach.domain.entities.sensor.HrSensor
interface RecordingStatus {
    fun setAutoConnect(enable: Boolean)
    fun getDevice(): HrSensor
    fun sensorStates(): Flowable<DcHrSensorState>
}
