/*
 * Lists the display calls the personalized session screen must support, on top of the base,
 * Bluetooth and location view contracts; the session view model calls each one from an observer
 * registered in bind.
 */
package com.torrodex.coach.presentation.main.coaching.personalized.view

import com.torrodex.coach.domain.entities.sensor.HrSensorAvailability
import com.torrodex.coach.presentation.common.base.BaseView
import com.torrodex.coach.presentation.common.delegates.bluetooth.BluetoothView
import com.torrodex.coach.presentation.common.delegates.location.LocationView
import com.torrodex.coach.presentation.main.coaching.personalized.view.model.HeaderItem
import com.github.vivchar.rendererrecyclerviewadapter.ViewModel

interface PersonalizedSessionView : BaseView, BluetoothView, LocationView {
    fun showHeader(header: HeaderItem)
    fun showSession(session: List<ViewModel>)
    fun showHistory(historyItems: List<ViewModel>)
    fun showDeleteConfirmation()
    fun showAdvice(advice: ViewModel)
    /**
     * Takes a nullable type, matching the nullable warning source in the view model.
     */
    fun showHardwareWarning(type: HrSensorAvailability?)
}
