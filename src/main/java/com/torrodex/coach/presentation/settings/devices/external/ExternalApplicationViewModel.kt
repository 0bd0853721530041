/*
 * Holds the device type and installed state for the external application screen. It replays them
 * to the view once bound.
 */
package com.torrodex.coach.presentation.settings.devices.external

import androidx.lifecycle.LifecycleOwner
import com.torrodex.coach.presentation.common.base.BaseViewModel

class ExternalApplicationViewModel : BaseViewModel<ExternalApplicationView, ExternalApplicationPresenter>() {
    private val mainButtonSource = lastEventOf<Boolean>()
    private val deviceSource = lastEventOf<DeviceType>()

    fun  updateMainButtonState(installed: Boolean) {
        mainButtonSource.postValue(installed)
    }

    fun updateDevice(device: DeviceType) {
        deviceSource.postValue(device)
    }

    override fun bind(view: ExternalApplicationView) {
        super.bind(view)
        // The view must also be a LifecycleOwner, or this cast throws. Observers are then tied to
        // that owner's lifecycle.
        val owner = view as LifecycleOwner
        deviceSource.observe(owner) { view.updateDevice(it) }
        mainButtonSource.observe(owner) { view.updateMainButtonLook(it) }
    }
}
