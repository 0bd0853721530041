/*
 * Defines what the scan presenter can push to the screen: the found sensors and the scan progress,
 * plus the BLE permission callbacks.
 */
package com.torrodex.coach.articles.hrsensor

import com.torrodex.coach.articles.blepermission.BlePermissionListener
import com.torrodex.coach.domain.entities.sensor.HrSensor
import com.torrodex.coach.articles.mvp.ScreenView

interface ScanningSensorView: ScreenView, BlePermissionListener {
    fun showResults(devices: List<HrSensor>)
    fun showProgress(progress: Float)
}
