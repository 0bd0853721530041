/*
 * Keeps the state of the sensor instructions screen and forwards it to its view. That state covers
 * the header, labels, alternative button and which permission, Bluetooth and location buttons are
 * enabled. The presenter sets values through the public methods, and bind subscribes the view to
 * each source. Bluetooth and location requests use single-event sources carrying a bare Signal.
 * Each request fires the view's matching request method rather than passing data.
 */
package com.torrodex.coach.presentation.settings.devices.instructions

import androidx.annotation.DrawableRes
import androidx.lifecycle.LifecycleOwner
import com.torrodex.coach.presentation.common.base.BaseViewModel
import com.torrodex.coach.presentation.common.delegates.bluetooth.BluetoothViewModel
import com.torrodex.coach.presentation.common.delegates.location.LocationViewModel
import com.torrodex.coach.presentation.extensions.Signal
import com.torrodex.coach.presentation.settings.devices.instructions.model.InstructionsDisplayLabels

class InstructionsSensorViewModel : BaseViewModel<InstructionsSensorView, InstructionsSensorPresenter>(),
        BluetoothViewModel,
        LocationViewModel {
    private val labelsSource = lastEventOf<InstructionsDisplayLabels>()
    private val altButtonVisibilitySource = lastEventOf<Boolean>()
    /**
     * Holds the flags in the order permission, Bluetooth, location, and the bind unpacks them in
     * that order.
     */
    private val buttonsSource = lastEventOf<Triple<Boolean, Boolean, Boolean>>()
    /**
     * First is the drawable resource ID, second the screen title.
     */
    private val headerSource = lastEventOf<Pair<Int, String>>()
    private val bluetoothRequestState = singleEventOf<Signal>()
    private val locationRequestState = singleEventOf<Signal>()

    override fun requestBluetooth() {
        bluetoothRequestState.postValue(Signal)
    }

    override fun requestLocation() {
        locationRequestState.postValue(Signal)
    }

    fun showLabels(labels: InstructionsDisplayLabels) {
        labelsSource.postValue(labels)
    }

    fun showAlternativeButton(show: Boolean) {
        altButtonVisibilitySource.postValue(show)
    }

    fun showHeader(@DrawableRes drawableRes: Int, screenTitle: String) {
        headerSource.postValue(Pair(drawableRes, screenTitle))
    }

    /**
     * Every flag defaults to true, so a call with no arguments enables all three buttons.
     */
    fun changeButtonsState(permission: Boolean = true, bluetooth: Boolean = true, location: Boolean = true) {
        buttonsSource.postValue(Triple(permission, bluetooth, location))
    }

    override fun bind(view: InstructionsSensorView) {
        super.bind(view)
        val owner = view as LifecycleOwner
        labelsSource.observe(owner) { view.showLabels(it) }
        altButtonVisibilitySource.observe(owner) { view.showAlternativeButton(it) }
        buttonsSource.observe(owner) { view.changeButtonsEnability(it.first, it.second, it.third) }
        headerSource.observe(owner) { view.showHeader(it.first, it.second) }
        // The Signal value is ignored; only the arrival of an event triggers the view's Bluetooth
        // request.
        bluetoothRequestState.observe(owner) { view.requestBluetooth() }
        locationRequestState.observe(owner) { view.requestLocation() }
    }
}
