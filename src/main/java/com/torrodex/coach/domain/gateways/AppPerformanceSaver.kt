/*
 * Keeps three flags for each performance feature: requested during the run, requested during the
 * installation, and never again. Each flag has its own getter and setter, and clearCurrentRun
 * takes no feature argument.
 */
package com.torrodex.coach.domain.gateways

import com.torrodex.coach.domain.performance.PerformanceFeature

interface AppPerformanceSaver {
    fun isAlreadyRequestedDuringRun(feature: PerformanceFeature): Boolean
    fun setRequestedDuringRun(feature: PerformanceFeature, value: Boolean)
    fun isAlreadyRequestedDuringInstallation(feature: PerformanceFeature): Boolean
    fun setRequestedDuringInstallation(feature: PerformanceFeature, value: Boolean)
    fun isNeverAgain(feature: PerformanceFeature): Boolean
    fun setNeverAgain(feature: PerformanceFeature, value: Boolean)
    fun clearCurrentRun()
}
