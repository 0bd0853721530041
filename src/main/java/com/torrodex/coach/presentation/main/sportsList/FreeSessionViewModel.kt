/*
 * Holds events that the presenter posts for the view and hands them to the view's callbacks once
 * bind subscribes it. Hardware warnings carry an HrSensorAvailability value. Bluetooth and
 * location requests carry only Signal. The view acts as the lifecycle owner, so delivery follows
 * the view's lifecycle.
 */
package com.torrodex.coach.presentation.main.sportsList

import androidx.lifecycle.LifecycleOwner
import com.torrodex.coach.domain.entities.sensor.HrSensorAvailability
import com.torrodex.coach.presentation.common.base.BaseViewModel
import com.torrodex.coach.presentation.common.delegates.bluetooth.BluetoothViewModel
import com.torrodex.coach.presentation.common.delegates.location.LocationViewModel
import com.torrodex.coach.presentation.extensions.Signal

class FreeSessionViewModel : BaseViewModel<FreeSessionView, FreeSessionPresenter>(), BluetoothViewModel, LocationViewModel {

    private val permissionWarningSource = lastEventOf<HrSensorAvailability>()
    private val bluetoothRequestState = singleEventOf<Signal>()
    private val locationRequestState = singleEventOf<Signal>()

    /**
     * Posts Signal because the event only triggers the request and carries no data.
     */
    override fun requestBluetooth(): Unit = bluetoothRequestState.postValue(Signal)
    override fun requestLocation() = locationRequestState.postValue(Signal)

    fun showHardwareWarning(type: HrSensorAvailability) = permissionWarningSource.postValue(type)

    override fun bind(view: FreeSessionView) {
        super.bind(view)
        // Casts the view to LifecycleOwner, so binding a view that is not one throws
        // ClassCastException.
        permissionWarningSource.observeUnsafe(view as LifecycleOwner, view::showHardwareWarning)
        bluetoothRequestState.observe(view) { view.requestBluetooth() }
        locationRequestState.observe(view) { view.requestLocation() }
    }
}
