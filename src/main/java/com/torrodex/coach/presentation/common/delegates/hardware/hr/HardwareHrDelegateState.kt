/*
 * Progress states that HardwareHrDelegate reports to its onState callback.
 */
package com.torrodex.coach.presentation.common.delegates.hardware.hr

enum class HardwareHrDelegateState {

    CHROMA_CONNECTING,

    CHROMA_RETRY,

    SUCCESS,

    FAIL
}
