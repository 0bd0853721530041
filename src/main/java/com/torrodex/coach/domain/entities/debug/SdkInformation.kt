/*
 * Sealed per-SDK debug records, each keyed by sdkName: one variant holds a consent flag and the
 * other a push token.
 */
package com.torrodex.coach.domain.entities.debug

sealed class SdkInformation(open val sdkName: String) {
    data class SdkConsentStatus(
        override val sdkName: String,
        val enabled: Boolean
    ) : SdkInformation(sdkName)

    data class SdkPushToken(
        override val sdkName: String,
        val token: String
    ) : SdkInformation(sdkName)
}
