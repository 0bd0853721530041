/*
 * Video-tutorial screen contract: a warning shown and hidden in separate calls, plus the Bluetooth
 * and location requests of the inherited view interfaces.
 */
package com.torrodex.coach.presentation.settings.devices.video

import com.torrodex.coach.presentation.common.base.BaseView
import com.torrodex.coach.presentation.common.delegates.bluetooth.BluetoothView
import com.torrodex.coach.presentation.common.delegates.location.LocationView

interface VideoTutorialSensorView : BaseView, BluetoothView, LocationView {

    fun showWarning()

    fun hideWarning()
}
