/*
 * What the sensor settings screen displays: the sensor's name, its auto-connect flag and its
 * heart-rate state, together with the Bluetooth and location prompts.
 */
package com.torrodex.coach.presentation.settings.user.sensor

import com.torrodex.coach.presentation.common.base.BaseView
import com.torrodex.coach.presentation.common.delegates.bluetooth.BluetoothView
import com.torrodex.coach.presentation.common.delegates.location.LocationView

interface SensorUserView : BaseView, BluetoothView, LocationView {

    fun showSensorName(name: String)

    fun showEnabled(enabled: Boolean)

    fun showBpm(state: SensorState)
}
