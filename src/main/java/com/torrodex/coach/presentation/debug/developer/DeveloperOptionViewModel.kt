/*
 * Holds what the presenter publishes for the developer options screen and forwards it to a bound
 * view. The presenter posts the option list and feedback strings here, and performance prompts go
 * through a PerformanceViewModelDelegate.
 */
package com.torrodex.coach.presentation.debug.developer

import androidx.lifecycle.LifecycleOwner

import com.torrodex.coach.domain.performance.info.PerformanceDeviceInfo
import com.torrodex.coach.presentation.common.base.BaseViewModel
import com.torrodex.coach.presentation.common.delegates.performance.PerformanceViewModelDelegate

class DeveloperOptionViewModel : BaseViewModel<DeveloperOptionView, DeveloperOptionPresenter>() {

    private val performanceDelegate = PerformanceViewModelDelegate(this)
    /**
     * The list and the feedback use different holders (lastEventOf and singleEventOf), both from
     * BaseViewModel.
     */
    private val developerOptionData = lastEventOf<List<DeveloperOption>>()
    private val feedbackData = singleEventOf<String>()

    fun showDeveloperOptions(developerOptions: List<DeveloperOption>) {
        developerOptionData.postValue(developerOptions)
    }

    fun feedback(text: String) {
        feedbackData.postValue(text)
    }

    fun showBatteryOptimizationRequest(requestedEarlier: Boolean, device: PerformanceDeviceInfo) {
        performanceDelegate.showBatteryOptimizationRequest(requestedEarlier, device)
    }

    fun showPowerManagerRequest(requestedEarlier: Boolean, device: PerformanceDeviceInfo) {
        performanceDelegate.showPowerManagerRequest(requestedEarlier, device)
    }

    override fun bind(view: DeveloperOptionView) {
        super.bind(view)
        // The view must also be a LifecycleOwner, or this cast throws ClassCastException. After
        // the cast, Kotlin smart-casts view, so the next line passes it without casting again.
        developerOptionData.observe(view as LifecycleOwner) { view.showDeveloperOptions(it) }
        feedbackData.observe(view) { view.showSimpleFeedback(it) }
        performanceDelegate.bind(view)
    }
}
