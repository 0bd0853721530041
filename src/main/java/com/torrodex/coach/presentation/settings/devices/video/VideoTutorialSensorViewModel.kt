/*
 * The same relay as the written tutorial's view model, without the steps. The presenter posts a
 * warning flag or a request, and bind hands each to the view under its lifecycle.
 */
package com.torrodex.coach.presentation.settings.devices.video

import androidx.lifecycle.LifecycleOwner
import com.torrodex.coach.presentation.common.base.BaseViewModel
import com.torrodex.coach.presentation.common.delegates.bluetooth.BluetoothViewModel
import com.torrodex.coach.presentation.common.delegates.location.LocationViewModel
import com.torrodex.coach.presentation.extensions.Signal

class VideoTutorialSensorViewModel : BaseViewModel<VideoTutorialSensorView, VideoTutorialSensorPresenter>(),
    BluetoothViewModel, LocationViewModel {

    private val warningSource = lastEventOf<Boolean>()
    private val bluetoothRequestSource = singleEventOf<Signal>()
    private val locationRequestSource = singleEventOf<Signal>()

    /**
     * Requests carry no data beyond Signal.
     */
    override fun requestBluetooth() = bluetoothRequestSource.postValue(Signal)

    override fun requestLocation() = locationRequestSource.postValue(Signal)

    /**
     * true calls showWarning on the view; false calls hideWarning.
     */
    fun showWarning(show: Boolean) = warningSource.postValue(show)

    override fun bind(view: VideoTutorialSensorView) {
        super.bind(view)
        // Throws ClassCastException unless the bound view is also a LifecycleOwner.
        val owner = view as LifecycleOwner
        warningSource.observe(owner) { show -> if (show) view.showWarning() else view.hideWarning() }
        bluetoothRequestSource.observe(owner) { view.requestBluetooth() }
        locationRequestSource.observe(owner) { view.requestLocation() }
    }
}
