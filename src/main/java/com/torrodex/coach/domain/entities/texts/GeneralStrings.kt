package com.torrodex.coach.domain.entities.texts

/**
 * App texts that domain and background work show outside a screen.
 */
data class GeneralStrings(
        val appName: String,
        val appContractTitle: String,
        val appContractDescription: String
) {
    /**
     * The name shown for the running session service.
     */
    val sessionServiceName: String get() = appContractTitle
}
