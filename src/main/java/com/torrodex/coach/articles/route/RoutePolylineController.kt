/*
 * Holds route points and draws them as one polyline on whatever map the provider returns, removing
 * any earlier line first.
 */
package com.torrodex.coach.articles.route

import com.torrodex.coach.articles.map.DualLatLng
import com.torrodex.coach.articles.map.MapWrapper
import com.torrodex.coach.articles.map.PolylineOptionsBuilder
import com.torrodex.coach.articles.map.PolylineWrapper

class RoutePolylineController(
    private val options: PolylineOptionsBuilder,
    private val mapProvider: () -> MapWrapper?
) {

    private var polyline: PolylineWrapper? = null
    private var points: List<DualLatLng> = emptyList()

    fun clearPolyline() {
        polyline?.remove()
        polyline = null
    }

    fun drawPolyline() {
        clearPolyline()

        // If the provider gives no map, polyline stays null.
        polyline = mapProvider.invoke()
            ?.addPolyline2(options)
            ?.also { it.points = points }

    }

    /**
     * Only stores the points; they reach the map on the next drawPolyline call.
     */
    fun setPoints(points: List<DualLatLng>) {
        this.points = points
    }
}
