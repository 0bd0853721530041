/*
 * Results that HrGate.connect reports: CONNECTED or one of three failure kinds.
 */
package com.torrodex.coach.articles.preprocessing

enum class HrConnectionResult {

    CONNECTED,
    FAILED_PRE_CONNECTION,
    FAILED_CONNECTION,
    FAILED_CONNECTION_TIMEOUT
}
