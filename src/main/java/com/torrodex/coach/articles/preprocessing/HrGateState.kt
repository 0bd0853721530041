/*
 * Values that HrGate.observeState emits: READY_FOR_CONNECTION or one of five failure reasons.
 */
package com.torrodex.coach.articles.preprocessing

enum class HrGateState {

    READY_FOR_CONNECTION,
    FAILED_NO_BLUETOOTH_CONNECT_PERMISSION,
    FAILED_BANNED_BLUETOOTH_CONNECT_PERMISSION,
    FAILED_NO_BLUETOOTH,
    FAILED_NO_HR_SENSOR,
    FAILED_NO_HR_AUTO_CONNECT
}
