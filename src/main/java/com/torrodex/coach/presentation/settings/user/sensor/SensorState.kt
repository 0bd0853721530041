/*
 * Heart-rate sensor status for display: Connecting and Connected always report AVAILABLE, while
 * Error carries whatever availability it is given.
 */
package com.torrodex.coach.presentation.settings.user.sensor

import com.torrodex.coach.domain.entities.sensor.HrSensorAvailability

sealed class SensorState(val type: HrSensorAvailability) {
    object Connecting : SensorState(HrSensorAvailability.AVAILABLE)
    class Connected(val bpm: Int) : SensorState(HrSensorAvailability.AVAILABLE)
    class Error(type: HrSensorAvailability) : SensorState(type)
}
