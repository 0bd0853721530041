package com.torrodex.coach.xmsadapter.services.map

/**
 * Receives the map, wrapped whichever provider resolved it, once it is ready.
 */
interface OnMapReadyCallback {
    fun onMapReady(map: CommonMap)
}
