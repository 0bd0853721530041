/*
 * Declares what the heart-rate sensor screen shows (sensor name, an active flag and a SensorState)
 * on top of the screen, Bluetooth-permission and location contracts it extends.
 */
package com.torrodex.coach.articles.heartrate4

import com.torrodex.coach.presentation.settings.user.sensor.SensorState

import com.torrodex.coach.articles.blepermission.BlePermissionListener
import com.torrodex.coach.articles.location5.LocationRequiredView
import com.torrodex.coach.articles.mvp.ScreenView

interface HrSensorView : ScreenView, BlePermissionListener, LocationRequiredView {
  fun showSensorName(name: String)
  fun setSensorActive(isActive: Boolean)
  fun showBleState(bleState: SensorState)
}
