package com.torrodex.coach.domain.gateways

/**
 * Makes the device vibrate during an activity.
 */
interface VibratorController {

    /**
     * One short vibration, for a notice.
     */
    fun vibrateOnce()

    /**
     * A longer pattern, for an alert.
     */
    fun vibrateAlert()
}
