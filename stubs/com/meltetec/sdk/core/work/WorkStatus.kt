// Stand-in for the Mailchimp SDK's WorkStatus: where a queued audience change stands.
package com.meltetec.sdk.core.work

enum class WorkStatus {
    ENQUEUED
}
