package com.torrodex.coach.domain.gateways

/**
 * Analytics SDK switch, driven by the user's consent.
 */
interface AnalyticsManagerApi {

    fun enableAnalytics(enable: Boolean)
}
