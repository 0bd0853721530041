/*
 * Keeps the hack mode switch as one mutable Boolean property.
 */
package com.torrodex.coach.domain.gateways


interface HackModeSaver {
    var isHackModeEnabled: Boolean
}
