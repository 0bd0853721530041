/*
 * Immutable data holding two strings, one for the start map marker and one for the finish.
 */
package com.torrodex.coach.data.config.model

data class ConfigOverlayMapMarkers(
        val start: String,
        val finish: String
)
