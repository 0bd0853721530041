/*
 * Values that GpsGate.observeState emits: READY_FOR_CONNECTION or one of two failure reasons.
 */
package com.torrodex.coach.articles.preprocessing

enum class GpsGateState {

    READY_FOR_CONNECTION,
    FAILED_NO_PERMISSION,
    FAILED_NO_LOCATION
}
