/*
 * Adapts a RecordingControl to the RecordingStatus interface. Each of its three calls is forwarded
 * unchanged, so sensor lookup, state observation and enabling all act on the wrapped instance and
 * keep no state here.
 */
package com.torrodex.coach.articles.interactors

import com.torrodex.coach.domain.entities.DcHrSensorState
import com.torrodex.coach.articles.contracts.RecordingControl
import com.torrodex.coach.articles.contracts.RecordingStatus
import com.torrodex.coach.domain.entities.sensor.HrSensor
import io.reactivex.Flowable

class SensorSettingsDelegate(
    private val sensorSettings: RecordingControl) : RecordingStatus
{
    override fun getSensor(): HrSensor {
        return sensorSettings.getSensor()
    }

    override fun observeSensorState(): Flowable<DcHrSensorState> {
        return sensorSettings.observeSensorState()
    }

    override fun setEnabled(value: Boolean) {
        sensorSettings.setEnabled(value)
    }
}
