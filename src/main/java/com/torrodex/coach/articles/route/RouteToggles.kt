/*
 * Shows a placeholder when there are no locations and an overlay when data is untrusted or empty;
 * setting either flag reruns updateViews.
 */
package com.torrodex.coach.articles.route

import kotlin.properties.Delegates

internal class RouteToggles(
    private val togglePlaceholder: (Boolean) -> Unit,
    private val toggleOverlay: (Boolean) -> Unit
) {

    fun updateViews() {
        togglePlaceholder(!hasLocations)
        toggleOverlay(!canTrust || !hasLocations)
    }

    var hasLocations by Delegates.observable(false) { _, _, _ -> updateViews() }
    var canTrust by Delegates.observable(false) { _, _, _ -> updateViews() }
}
