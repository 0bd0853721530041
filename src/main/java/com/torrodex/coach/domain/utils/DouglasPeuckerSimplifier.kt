/*
 * Reduces a track of DCLocation points with the Douglas-Peucker algorithm from the goebl Simplify
 * library. The first and last points are kept, and points that lie within a fixed tolerance of the
 * simplified line are dropped. Coordinates are scaled before the distance test, so the tolerance
 * is measured in millionths of a degree.
 */
package com.torrodex.coach.domain.utils

import com.torrodex.coach.domain.entities.DCLocation
import com.goebl.simplify.PointExtractor
import com.goebl.simplify.Simplify

object DouglasPeuckerSimplifier {

    //Tolerance applied to the scaled coordinates.
    //A lower value removes fewer points.
    private const val LOCATIONS_TOLERANCE = 50.0

    //Factor applied to latitude and longitude before simplifying.
    private const val POINT_VALUE_FACTOR = 1_000_000.0

    /**
     * Latitude becomes x and longitude becomes y, each multiplied by a million, so 48.85 becomes
     * 48,850,000 and the tolerance of 50 equals 0.00005 degrees.
     */
    private val locationPointExtractor = object : PointExtractor<DCLocation> {
        override fun getX(point: DCLocation): Double = point.latitude * POINT_VALUE_FACTOR
        override fun getY(point: DCLocation): Double = point.longitude * POINT_VALUE_FACTOR
    }

    @JvmStatic
    fun simplifyLocations(
        locations: List<DCLocation>
    ): List<DCLocation> {
        // Lists of zero, one or two points cannot lose anything and are returned as the same
        // instance; longer lists are simplified with the highest-quality flag set.
        return if (locations.size > 2) {
            Simplify<DCLocation>(emptyArray(), locationPointExtractor)
                .simplify(locations.toTypedArray(), LOCATIONS_TOLERANCE, true)
                .toList()
        } else locations
    }

    @Suppress("SameParameterValue")
    private inline fun <reified T> simplify(
        points: List<T>,
        pointExtractor: PointExtractor<T>,
        tolerance: Double,
        highestQuality: Boolean
    ): List<T> {
        return if (points.size > 2)
            Simplify<T>(emptyArray(), pointExtractor)
                .simplify(points.toTypedArray(), tolerance, highestQuality)
                .toList()
        else points
    }

}
