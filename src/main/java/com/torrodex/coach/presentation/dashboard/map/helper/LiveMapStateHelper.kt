/*
 * Turns two flags into two visibility callbacks, rerun on every assignment to either flag.
 */
package com.torrodex.coach.presentation.dashboard.map.helper

import kotlin.properties.Delegates

class LiveMapStateHelper(
    private val togglePlaceholder: (Boolean) -> Unit,
    private val toggleOverlay: (Boolean) -> Unit,
) {
    var hasLocations: Boolean by Delegates.observable(false) { _, _, _ -> apply() }
    var canTrust: Boolean by Delegates.observable(false) { _, _, _ -> apply() }

    fun apply() {
        togglePlaceholder(!hasLocations)
        // Overlay is on unless locations exist and are trusted.
        toggleOverlay(!canTrust || !hasLocations)
    }
}
