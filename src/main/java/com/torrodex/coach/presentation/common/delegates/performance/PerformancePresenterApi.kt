/*
 * Presenter callbacks that receive the user's answer and never-again choice for each prompt.
 */
package com.torrodex.coach.presentation.common.delegates.performance

interface PerformancePresenterApi {
    fun onBatteryOptimizationResult(agreed: Boolean, neverAgain: Boolean)
    fun onAskForPowerManagerResult(agreed: Boolean, neverAgain: Boolean)
}
