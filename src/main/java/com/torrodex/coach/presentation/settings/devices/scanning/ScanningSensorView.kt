/*
 * Scanning screen contract: scan progress as a float, the heart-rate sensors found, and Bluetooth
 * requests through BluetoothView.
 */
package com.torrodex.coach.presentation.settings.devices.scanning

import com.torrodex.coach.domain.entities.sensor.HrSensor
import com.torrodex.coach.presentation.common.base.BaseView
import com.torrodex.coach.presentation.common.delegates.bluetooth.BluetoothView

interface ScanningSensorView : BaseView, BluetoothView {

    fun showProgress(progress: Float)

    fun showResults(results: List<HrSensor>)
}
