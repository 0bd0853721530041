// Stand-in for the Mailchimp SDK's ContactStatus (the SDK, vendored here as com.meltetec, is not served by Maven Central).
package com.meltetec.sdk.api.model

enum class ContactStatus {
    SUBSCRIBED
}
