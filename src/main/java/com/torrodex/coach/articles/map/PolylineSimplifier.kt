package com.torrodex.coach.articles.map

import com.huawei.hms.maps.model.LatLng

/**
 * Callers get back the very list they passed in.
 */
object PolylineSimplifier {
    // Returns the polyline unchanged; the tolerance is not applied.
    fun simplify(poly: List<LatLng>, tolerance: Double): List<LatLng> {
        return poly
    }
}
