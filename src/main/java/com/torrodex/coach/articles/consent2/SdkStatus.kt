package com.torrodex.coach.articles.consent2

/**
 * Sealed, so a when over SdkStatus is exhaustive with these three subtypes; each passes its own
 * sdkName up.
 */
sealed class SdkStatus(
    private val sdkName: String
) {

    /**
     * The consent status of an SDK.
     * @property sdkName The name of the SDK.
     * @property enabled True if granted, False if refused.
     */
    data class ConsentStatus(val sdkName: String, val enabled: Boolean) : SdkStatus(sdkName) {
        /**
         * Prints as SdkConsentStatus, not the class name.
         */
        override fun toString(): String = "SdkConsentStatus(sdkName=$sdkName, enabled=$enabled)"
    }

    /**
     * The push token of an SDK.
     * @property sdkName The name of the SDK.
     * @property token The push token.
     */
    data class PushToken(val sdkName: String, val token: String) : SdkStatus(sdkName) {
        /**
         * Prints as SdkPushToken, not the class name.
         */
        override fun toString(): String = "SdkPushToken(sdkName=$sdkName, token=$token)"
    }

    /**
     * The storage status of an SDK.
     * @property sdkName The name of the SDK.
     * @property enabled True if granted, False if refused.
     */
    data class StorageStatus(val sdkName: String, val enabled: Boolean) : SdkStatus(sdkName) {
        /**
         * Prints as SdkStorageStatus, not the class name.
         */
        override fun toString(): String = "SdkStorageStatus(sdkName=$sdkName, enabled=$enabled)"
    }
}
