/*
 * Calls the free-session screen takes: a heart rate sensor availability warning and the Bluetooth
 * and location requests.
 */
package com.torrodex.coach.presentation.main.sportsList

import com.torrodex.coach.domain.entities.sensor.HrSensorAvailability
import com.torrodex.coach.presentation.common.base.BaseView

interface FreeSessionView : BaseView {
    fun showHardwareWarning(type: HrSensorAvailability)
    fun requestBluetooth()
    fun requestLocation()
}
