/*
 * Defines the projection contract that subclasses fill in with the four axis functions and the
 * bounds. projection sends a point's longitude to x and its latitude to y, and convertBack
 * reverses that pairing.
 */
package com.torrodex.map.mercator

import com.torrodex.map.model.DMAPGeoPoint

/**
 *  Base for Mercator projections converting geographic points to projected coordinates and back.
 */
abstract class DMAPMercator {

    companion object {
        const val RADIUS_MAJOR = 6378137.0
        const val RADIUS_MINOR = 6356752.3142
    }

    abstract val xBound: Double
    abstract val yBound: Double

    abstract fun latitude(yProjection: Double): Double
    abstract fun longitude(xProjection: Double): Double
    abstract fun xProjection(longitude: Double): Double
    abstract fun yProjection(latitude: Double): Double

    fun convertBack(point: DMAPMercatorPoint): DMAPGeoPoint {
        // DMAPGeoPoint takes latitude first, while DMAPMercatorPoint takes x first, so the order
        // flips here.
        return latitude(point.y).let { lat ->
            DMAPGeoPoint(lat, longitude(point.x))
        }
    }

    fun convertBack(points: List<DMAPMercatorPoint>): List<DMAPGeoPoint> {
        return points.map { convertBack(it) }
    }

    fun projection(point: DMAPGeoPoint): DMAPMercatorPoint {
        return xProjection(point.longitude).let {
            DMAPMercatorPoint(it, yProjection(point.latitude))
        }
    }

    /**
     * Keeps input order and size, so an empty list yields an empty list.
     */
    fun projection(points: List<DMAPGeoPoint>): List<DMAPMercatorPoint> {
        return points.map { projection(it) }
    }
}
