/*
 * Selects which SDK information the debug screen loads and which title it shows.
 */
package com.torrodex.coach.presentation.debug.sdks

enum class SdkInformationMode {
    PUSH_TOKEN,
    CONSENT_STATUS
}
