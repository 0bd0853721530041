/*
 * Written-tutorial screen contract: draw the steps, show or hide the warning in separate calls,
 * and carry out the Bluetooth and location requests of BluetoothView and LocationView.
 */
package com.torrodex.coach.presentation.settings.devices.text

import com.torrodex.coach.presentation.common.base.BaseView
import com.torrodex.coach.presentation.common.delegates.bluetooth.BluetoothView
import com.torrodex.coach.presentation.common.delegates.location.LocationView
import com.torrodex.coach.presentation.settings.devices.text.model.TextTutorialDisplayParams

interface TextTutorialSensorView : BaseView, BluetoothView, LocationView {

    fun showSteps(displayParams: TextTutorialDisplayParams)

    fun showWarning()

    fun hideWarning()
}
