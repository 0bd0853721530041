package com.torrodex.coach.domain.gateways

/**
 * Adjust SDK switch, driven by the user's consent.
 */
interface AdjustManagerApi {

    fun enableAdjustManager(enable: Boolean)
}
