package com.torrodex.coach.presentation.common.delegates.hardware.gps

/**
 * States passed to the HardwareGpsDelegate start callback.
 */
enum class HardwareGpsDelegateState {

    /**
     * The GPS is on and a first fix is being searched.
     */
    CHROMA_SEARCHING,

    SUCCESS,

    FAIL
}
