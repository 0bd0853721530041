/*
 * Keeps one polyline on the map, built from fixed options. setPath only stores the points, so they
 * appear on the next draw; draw removes any earlier polyline and adds a fresh one. Nothing is
 * drawn while mapProvider returns null.
 */
package com.torrodex.coach.presentation.dashboard.map.helper

import com.torrodex.coach.xmsadapter.services.map.CommonMap
import com.torrodex.coach.xmsadapter.services.map.LatLng
import com.torrodex.coach.xmsadapter.services.map.Polyline
import com.torrodex.coach.xmsadapter.services.map.PolylineOptions

class LiveMapRoute(
    private val options: PolylineOptions,
    private val mapProvider: () -> CommonMap?
) {

    private var polyline: Polyline? = null
    private var points: List<LatLng> = emptyList()

    fun draw() {
        clear()
        polyline = mapProvider()?.addPolyline(options)
        polyline?.points = points
    }

    fun clear() {
        polyline?.remove()
        polyline = null
    }

    fun setPath(points: List<LatLng>) {
        this.points = points
    }
}
