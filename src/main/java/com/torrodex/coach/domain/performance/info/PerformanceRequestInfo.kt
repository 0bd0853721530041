package com.torrodex.coach.domain.performance.info

import com.torrodex.coach.domain.performance.status.PerformanceFeatureStatus

/**
 * A performance feature's status on the device together with what the user already answered about
 * it.
 */
data class PerformanceRequestInfo<T : PerformanceFeatureStatus>(
    val status: T,
    val permission: Permission
) {

    data class Permission(
        val isAskedDuringInstallation: Boolean,
        val isAskedDuringSession: Boolean,
        val isNeverAgain: Boolean
    )

    /**
     * Asked when the setting can be changed, the user did not refuse for good and was not asked
     * yet in this run.
     */
    fun shouldRequest(): Boolean =
        status.canRequest() && !permission.isNeverAgain && !permission.isAskedDuringSession
}
