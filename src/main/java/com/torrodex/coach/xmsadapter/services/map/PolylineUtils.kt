package com.torrodex.coach.xmsadapter.services.map

import kotlin.math.cos
import kotlin.math.sqrt

/**
 * Line helpers that do not depend on the map provider.
 */
object PolylineUtils {

    private const val EARTH_RADIUS_METERS = 6_371_009.0

    /**
     * Drops the points that lie less than [tolerance] meters from the line through their
     * neighbours (Douglas-Peucker); the first and the last point always stay.
     */
    fun simplify(points: List<LatLng>, tolerance: Double): List<LatLng> {
        if (points.size < 3) return points.toList()
        val keep = BooleanArray(points.size)
        keep[0] = true
        keep[points.lastIndex] = true
        val ranges = ArrayDeque<Pair<Int, Int>>().apply { add(0 to points.lastIndex) }
        while (ranges.isNotEmpty()) {
            val (first, last) = ranges.removeLast()
            var farthest = -1
            var farthestDistance = tolerance
            for (i in first + 1 until last) {
                val distance = distanceToSegment(points[i], points[first], points[last])
                if (distance > farthestDistance) {
                    farthest = i
                    farthestDistance = distance
                }
            }
            if (farthest >= 0) {
                keep[farthest] = true
                ranges.add(first to farthest)
                ranges.add(farthest to last)
            }
        }
        return points.filterIndexed { i, _ -> keep[i] }
    }

    /** Meters from [p] to the segment [a]–[b], on a local flat projection around [a]. */
    private fun distanceToSegment(p: LatLng, a: LatLng, b: LatLng): Double {
        val metersPerDegree = Math.toRadians(1.0) * EARTH_RADIUS_METERS
        val lngScale = cos(Math.toRadians(a.latitude)) * metersPerDegree
        val px = (p.longitude - a.longitude) * lngScale
        val py = (p.latitude - a.latitude) * metersPerDegree
        val bx = (b.longitude - a.longitude) * lngScale
        val by = (b.latitude - a.latitude) * metersPerDegree
        val lengthSquared = bx * bx + by * by
        val t = if (lengthSquared == 0.0) 0.0 else ((px * bx + py * by) / lengthSquared).coerceIn(0.0, 1.0)
        val dx = px - t * bx
        val dy = py - t * by
        return sqrt(dx * dx + dy * dy)
    }
}
