/*
 * Declares control of a recording: starting a session and the recording, two separate auto-connect
 * flags with their getters, the HrSensor device, and a Flowable of sensor states.
 */
package com.torrodex.coach.articles.contracts

import io.reactivex.Flowable
import com.torrodex.coach.domain.entities.DcHrSensorState
import com.torrodex.coach.domain.entities.sensor.HrSensor
interface RecordingControl {
    fun getDevice(): HrSensor
    fun startSession(sessionId: String, whoami: String)
    fun setAutoConnect(enable: Boolean)
    fun setSessionAutoConnect(enabled: Boolean)
    fun isSessionAutoConnect(): Boolean
    fun isAutoConnect(): Boolean
    fun startRecording()
    fun sensorStates(): Flowable<DcHrSensorState>
    fun isRecording(): Boolean
}
