/*
 * Holds the scanning screen's progress, results and Bluetooth request. The presenter posts to
 * these sources, and bind passes them to a view tied to its lifecycle. The request carries only
 * Signal.
 */
package com.torrodex.coach.presentation.settings.devices.scanning

import androidx.lifecycle.LifecycleOwner
import com.torrodex.coach.domain.entities.sensor.HrSensor
import com.torrodex.coach.presentation.common.base.BaseViewModel
import com.torrodex.coach.presentation.common.delegates.bluetooth.BluetoothViewModel
import com.torrodex.coach.presentation.extensions.Signal

class ScanningSensorViewModel : BaseViewModel<ScanningSensorView, ScanningSensorPresenter>(), BluetoothViewModel {

    private val progressSource = lastEventOf<Float>()
    private val resultsSource = lastEventOf<List<HrSensor>>()
    private val bluetoothRequestSource = singleEventOf<Signal>()

    override fun requestBluetooth() = bluetoothRequestSource.postValue(Signal)

    fun showProgress(progress: Float) = progressSource.postValue(progress)

    fun showResults(results: List<HrSensor>) = resultsSource.postValue(results)

    override fun bind(view: ScanningSensorView) {
        super.bind(view)
        // The cast throws ClassCastException unless the bound view is also a LifecycleOwner, which
        // the observers need as their owner.
        val owner = view as LifecycleOwner
        progressSource.observe(owner, view::showProgress)
        resultsSource.observe(owner, view::showResults)
        bluetoothRequestSource.observe(owner) { view.requestBluetooth() }
    }
}
