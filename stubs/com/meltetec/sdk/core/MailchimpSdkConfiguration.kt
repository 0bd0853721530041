// Stand-in for the Mailchimp SDK's MailchimpSdkConfiguration: the SDK key and the debug switch.
package com.meltetec.sdk.core

import android.content.Context

class MailchimpSdkConfiguration private constructor(
    val context: Context,
    val sdkKey: String,
    val debugModeEnabled: Boolean
) {
    class Builder(private val context: Context, private val sdkKey: String) {
        private var debugModeEnabled = false

        fun isDebugModeEnabled(enabled: Boolean) = apply { debugModeEnabled = enabled }

        fun build() = MailchimpSdkConfiguration(context, sdkKey, debugModeEnabled)
    }
}
