package com.torrodex.coach.presentation.settings.devices.external

/**
 * The watches and scale that the companion app pairs; each opens its own download screen.
 */
enum class DeviceType {
    ONMOVE,
    ONCOACH,
    SCALE
}
