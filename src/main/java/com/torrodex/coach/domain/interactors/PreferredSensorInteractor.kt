/*
 * Wraps the stored preferred sensor settings and delegates every read and write to
 * DCPreferredSensor. That covers whether a sensor is saved, the saved sensor itself, saving and
 * forgetting it, two auto-connect flags and a stream of sensor state.
 */
package com.torrodex.coach.domain.interactors

import com.torrodex.coach.domain.boundaries.DCPreferredSensor
import com.torrodex.coach.domain.entities.DcHrSensorState
import com.torrodex.coach.domain.entities.sensor.HrSensor

import io.reactivex.Flowable

import toothpick.InjectConstructor

@InjectConstructor
class PreferredSensorInteractor(private val sensorSettings: DCPreferredSensor) {

    fun exists(): Boolean = sensorSettings.exists()

    /**
     * Not cached: every access asks the settings again.
     */
    val sensor: HrSensor
        get() = sensorSettings.getSensor()

    fun set(name: String, macAddress: String) {
        sensorSettings.set(name, macAddress)
    }

    fun forget() {
        sensorSettings.forget()
    }

    /**
     * Auto connect enabled / disabled for the saved sensor.
     */
    var isAutoConnectEnabled: Boolean
        get() = sensorSettings.isAutoConnectEnabled()
        set(enabled) {
            sensorSettings.setAutoConnectEnabled(enabled)
        }

    /**
     * A second flag, kept apart from isAutoConnectEnabled and read and written through its own
     * settings calls.
     */
    var isSessionAutoConnectEnabled: Boolean
        get() = sensorSettings.isSessionAutoConnectEnabled()
        set(enabled) {
            sensorSettings.setSessionAutoConnectEnabled(enabled)
        }

    fun observeSensor(): Flowable<DcHrSensorState> {
        return sensorSettings.observeSensor()
    }

}
