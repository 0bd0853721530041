package com.torrodex.coach.articles.map

/**
 * Both providers deliver their ready map through this, wrapped in MapWrapper.
 */
interface MapReadyCallback {
    /**
     * Called when the map is ready to be used
     */
    fun onReady(map: MapWrapper)
}
