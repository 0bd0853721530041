/*
 * Converts between degrees and metre coordinates on an ellipsoidal Mercator. Longitude scales
 * linearly by RADIUS_MAJOR. Latitude uses the ellipsoid formula going forward and an iterative
 * solve going back.
 */
package com.torrodex.map.mercator

import kotlin.math.PI

class DMAPEllipticalMercator: DMAPMercator() {

    companion object {
        private val eccentricity = Math.sqrt(0.006694380004260925)
    }

    override val xBound: Double
        get() = 2.003750834E7

    override val yBound: Double
        get() = 3.461928937E7

    override fun latitude(yProjection: Double): Double {
        val ts = Math.exp(-yProjection / RADIUS_MAJOR)
        // The spherical inverse is the starting guess. Each pass then corrects it for the
        // ellipsoid.
        var phi = (PI / 2.0) - 2.0 * Math.atan(ts)
        var dphi = 1.0
        var i = 0
        // Iterative refinement of the latitude on the ellipsoid
        while (Math.abs(dphi) > 0.0000001 && i < 15) {
            val con = eccentricity * Math.sin(phi)
            dphi = (PI / 2.0) - 2.0 * Math.atan(ts * Math.pow((1.0 - con) / (1.0 + con), 0.5 * eccentricity)) - phi
            phi += dphi
            ++i
        }
        return Math.toDegrees(phi)
    }

    override fun longitude(xProjection: Double): Double {
        return Math.toDegrees(xProjection / RADIUS_MAJOR)
    }

    override fun xProjection(longitude: Double): Double {
        val lon = Math.toRadians(longitude)
        return RADIUS_MAJOR * lon
    }

    override fun yProjection(latitude: Double): Double {
        // Clamped because at 90 degrees tan(0) is 0 and the log diverges, so y would be infinite.
        val maxLatitude = 89.5
        val minLatitude = -maxLatitude
        val lat = when {
            latitude > maxLatitude -> maxLatitude
            latitude < minLatitude -> minLatitude
            else -> latitude
        }
        val rad = Math.toRadians(lat)
        val con = eccentricity * Math.sin(rad)
        val ts = Math.pow((1.0 - con) / (1.0 + con), eccentricity * 0.5)
        val ts2 = Math.tan(0.5 * ((PI * 0.5) - rad)) / ts
        return -RADIUS_MAJOR * Math.log(ts2)
    }

}
