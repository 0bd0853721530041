/*
 * Relays the written tutorial's state from presenter to view. The presenter posts into four
 * sources, and bind subscribes the view to each of them under the view's own lifecycle.
 */
package com.torrodex.coach.presentation.settings.devices.text

import androidx.lifecycle.LifecycleOwner
import com.torrodex.coach.presentation.common.base.BaseViewModel
import com.torrodex.coach.presentation.common.delegates.bluetooth.BluetoothViewModel
import com.torrodex.coach.presentation.common.delegates.location.LocationViewModel
import com.torrodex.coach.presentation.extensions.Signal
import com.torrodex.coach.presentation.settings.devices.text.model.TextTutorialDisplayParams

class TextTutorialSensorViewModel : BaseViewModel<TextTutorialSensorView, TextTutorialSensorPresenter>(),
    BluetoothViewModel, LocationViewModel {

    private val stepsSource = lastEventOf<TextTutorialDisplayParams>()
    /**
     * A single Boolean holds the warning state; bind turns true into showWarning and false into
     * hideWarning.
     */
    private val warningSource = lastEventOf<Boolean>()
    private val bluetoothRequestSource = singleEventOf<Signal>()
    private val locationRequestSource = singleEventOf<Signal>()

    /**
     * Both requests carry only Signal, with no data; the view decides how to ask for Bluetooth or
     * location.
     */
    override fun requestBluetooth() = bluetoothRequestSource.postValue(Signal)

    override fun requestLocation() = locationRequestSource.postValue(Signal)

    fun showSteps(displayParams: TextTutorialDisplayParams) = stepsSource.postValue(displayParams)

    fun showWarning(show: Boolean) = warningSource.postValue(show)

    override fun bind(view: TextTutorialSensorView) {
        super.bind(view)
        // The cast throws ClassCastException unless the view is also a LifecycleOwner.
        val owner = view as LifecycleOwner
        stepsSource.observe(owner, view::showSteps)
        warningSource.observe(owner) { show -> if (show) view.showWarning() else view.hideWarning() }
        bluetoothRequestSource.observe(owner) { view.requestBluetooth() }
        locationRequestSource.observe(owner) { view.requestLocation() }
    }
}
