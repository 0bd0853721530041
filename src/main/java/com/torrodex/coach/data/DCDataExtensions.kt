/*
 * Exposes the hack-mode flag as 1 when enabled and 0 otherwise.
 */
package com.torrodex.coach.data

import com.torrodex.coach.domain.gateways.HackModeSaver

val HackModeSaver.betaMode: Int
    get() = if (isHackModeEnabled) 1 else 0
