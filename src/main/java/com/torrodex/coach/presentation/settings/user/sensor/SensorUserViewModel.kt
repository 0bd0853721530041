/*
 * Holds the sensor screen's display state so the presenter can post updates and the bound view
 * receives them. The name, enabled flag and status sources keep their latest value, while
 * Bluetooth and location requests go through single-event sources. bind subscribes the view, which
 * must also be a LifecycleOwner, to every source.
 */
package com.torrodex.coach.presentation.settings.user.sensor

import androidx.lifecycle.LifecycleOwner
import com.torrodex.coach.presentation.common.base.BaseViewModel
import com.torrodex.coach.presentation.common.base.livedata.LiveDataWrapper
import com.torrodex.coach.presentation.common.base.livedata.SingleEventLiveDataWrapper
import com.torrodex.coach.presentation.common.delegates.bluetooth.BluetoothViewModel
import com.torrodex.coach.presentation.common.delegates.location.LocationViewModel
import com.torrodex.coach.presentation.extensions.Signal

class SensorUserViewModel : BaseViewModel<SensorUserView, SensorUserPresenter>(), BluetoothViewModel, LocationViewModel {
    private val sensorNameSource: LiveDataWrapper<String> = lastEventOf()
    private val sensorEnabledSource: LiveDataWrapper<Boolean> = lastEventOf()
    private val bpmSource: LiveDataWrapper<SensorState> = lastEventOf()

    private val bluetoothRequestSource: SingleEventLiveDataWrapper<Signal> = singleEventOf()
    private val locationRequestSource: SingleEventLiveDataWrapper<Signal> = singleEventOf()

    override fun requestBluetooth() = bluetoothRequestSource.postValue(Signal)
    override fun requestLocation() = locationRequestSource.postValue(Signal)

    // region updates from presenter
    fun showSensorName(name: String) = sensorNameSource.postValue(name)
    fun showEnabled(enabled: Boolean) = sensorEnabledSource.postValue(enabled)
    fun showBpm(value: SensorState) = bpmSource.postValue(value)

    // region view binding
    override fun bind(view: SensorUserView) {
        super.bind(view)
        // The cast throws a ClassCastException if a view that is not a LifecycleOwner is bound;
        // SensorUserFragment meets this requirement.
        val owner = view as LifecycleOwner
        sensorNameSource.observe(owner, view::showSensorName)
        sensorEnabledSource.observe(owner, view::showEnabled)
        bpmSource.observe(owner, view::showBpm)
        // Request events ignore their Signal payload and only trigger the matching view method.
        bluetoothRequestSource.observe(owner) { view.requestBluetooth() }
        locationRequestSource.observe(owner) { view.requestLocation() }
    }
}
