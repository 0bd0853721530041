/*
 * Forwards point reads and writes and removal to whichever provider polyline is present.
 */
package com.torrodex.coach.articles.map

import com.torrodex.coach.articles.maps3.Polyline2
import com.huawei.hms.maps.model.Polyline

class PolylineWrapper(
    private val googlePolyline: Polyline2?,
    private val huaweiPolyline: Polyline?
) {

    /**
     * Google points take precedence; with neither polyline holding points, this throws
     * IllegalStateException.
     */
    fun getPoints(): List<DualLatLng> = when {
        googlePolyline?.points != null ->
            googlePolyline.points.map { DualLatLng(it.latitude, it.longitude) }
        huaweiPolyline?.points != null ->
            huaweiPolyline.points.map { DualLatLng(it.latitude, it.longitude) }
        else -> failUnsupportedMapProvider()
    }

    fun setPoints(points: List<DualLatLng>?) {
        if (points != null) googlePolyline?.points = points.map { it.google }
        huaweiPolyline?.points = points?.map { it.huawei }
    }

    /**
     * Unlike the marker wrapper, only one polyline is removed: the Google one when present,
     * otherwise the Huawei one.
     */
    fun remove() = when {
        googlePolyline != null -> googlePolyline.remove()
        huaweiPolyline != null -> huaweiPolyline.remove()
        else -> Unit
    }
}
