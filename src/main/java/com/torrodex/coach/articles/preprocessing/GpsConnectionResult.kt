/*
 * Results that GpsGate.connect reports: CONNECTED or one of three failure kinds.
 */
package com.torrodex.coach.articles.preprocessing

enum class GpsConnectionResult {

    CONNECTED,
    FAILED_PRE_CONNECTION,
    FAILED_CONNECTION,
    FAILED_CONNECTION_TIMEOUT
}
