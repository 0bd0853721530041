/*
 * Immutable data pairing overlay map marker settings with a list of overlay style entries.
 */
package com.torrodex.coach.data.config.model

data class ConfigOverlayEntry(
        val mapMarkers: ConfigOverlayMapMarkers,
        val styles: List<ConfigOverlayStyleEntry>
)
