/*
 * Relays dialog requests from a view model to its view as single events, each carrying
 * requestedEarlier and the device info as a pair. The view model calls the show methods, and bind
 * subscribes the view so each event reaches the matching PerformanceView method.
 */
package com.torrodex.coach.presentation.common.delegates.performance

import androidx.lifecycle.LifecycleOwner
import com.torrodex.coach.domain.performance.info.PerformanceDeviceInfo
import com.torrodex.coach.presentation.common.base.BaseViewModel
import com.torrodex.coach.presentation.common.base.livedata.SingleEventLiveDataWrapper

class PerformanceViewModelDelegate(viewModel: BaseViewModel<*, *>) {
    private val batteryOptimization: SingleEventLiveDataWrapper<Pair<Boolean, PerformanceDeviceInfo>> = viewModel.singleEventOf()
    private val powerManager: SingleEventLiveDataWrapper<Pair<Boolean, PerformanceDeviceInfo>> = viewModel.singleEventOf()

    fun showBatteryOptimizationRequest(requestedEarlier: Boolean, info: PerformanceDeviceInfo) {
        batteryOptimization.postValue(requestedEarlier to info)
    }

    fun showPowerManagerRequest(requestedEarlier: Boolean, info: PerformanceDeviceInfo) {
        powerManager.postValue(requestedEarlier to info)
    }

    fun bind(view: PerformanceView) {
        // The cast throws if the view is not a LifecycleOwner, so only lifecycle-aware views can
        // be bound.
        val owner = view as LifecycleOwner
        batteryOptimization.observe(owner) { view.showBatteryOptimizationRequest(it.first, it.second) }
        powerManager.observe(owner) { view.showPowerManagerRequest(it.first, it.second) }
    }
}
