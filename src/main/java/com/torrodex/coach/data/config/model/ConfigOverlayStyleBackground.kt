/*
 * Immutable data for an overlay style background: a required type string and a url that may be
 * null.
 */
package com.torrodex.coach.data.config.model

data class ConfigOverlayStyleBackground(
        val type: String,
        val url: String?
)
