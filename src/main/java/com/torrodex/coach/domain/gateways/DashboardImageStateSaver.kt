/*
 * Stores whether the dashboard image is enabled, readable at once or as a stream of changes.
 */
package com.torrodex.coach.domain.gateways

import io.reactivex.Flowable

interface DashboardImageStateSaver {
    fun observeImageEnabled(): Flowable<Boolean>
    fun isDashboardImageEnabled(): Boolean
    fun setDashboardImageEnabled(value: Boolean)
}
