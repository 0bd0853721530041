/*
 * Collects route points under a lock on the list and keeps the route short by simplifying it in
 * steps. Each add first simplifies the stored points when enough new ones have arrived, then
 * appends. Every mutation returns a copy taken inside the lock.
 */
package com.torrodex.coach.presentation.dashboard.map.helper

import com.torrodex.coach.xmsadapter.services.map.LatLng
import com.torrodex.coach.xmsadapter.services.map.PolylineUtils
import org.slf4j.LoggerFactory

class LiveMapRouteData {

    companion object {
        private const val simplificationThreshold = 100
        private const val overlapThreshold = 50
        private const val tolerance = 0.1

        private val logger = LoggerFactory.getLogger(LiveMapRouteData::class.java)
    }

    private val points = mutableListOf<LatLng>()
    /**
     * Size of the list right after the last simplification pass. Clear resets it to zero so that
     * new points are counted from an empty route.
     */
    private var numberOfSimplifiedPoints = 0

    fun addPoint(point: LatLng) = mutate {
        simplifyPoints(it)
        it.add(point)
    }

    /**
     * The whole batch is appended after the check, so one call can push the list far past the
     * threshold until the next add.
     */
    fun addPoints(pointsToAdd: List<LatLng>) = mutate {
        simplifyPoints(it)
        it.addAll(pointsToAdd)
    }

    fun clear() = mutate {
        it.clear()
        numberOfSimplifiedPoints = 0
    }

    fun isEmpty() = synchronized(points) {
        points.isEmpty()
    }

    private fun mutate(block: (MutableList<LatLng>) -> Unit): List<LatLng> {
        synchronized(points) {
            block(points)
            return points.toList()
        }
    }

    // Re-simplifies the newer part of the route, keeping an overlap with the already simplified part.
    private fun simplifyPoints(points: MutableList<LatLng>) {
        if (!isSimplificationRequired(points)) {
            logger.trace("simplification not required!")
            return
        }

        logger.trace("simplify! turn ${points.size} points to...")
        // Example: a pass left 80 points and 100 more arrive, making 180 in total. The first 80 -
        // 50 = 30 points stay untouched, and points 30 to 179 go through simplify, so the last 50
        // already simplified points are reworked with the new ones. Before the first pass this
        // value is 0 and the whole list is simplified.
        val preservedPointsCount = (numberOfSimplifiedPoints - overlapThreshold).coerceAtLeast(0)
        logger.trace("\t sublists (0, $preservedPointsCount) and ($preservedPointsCount, ${points.size}")
        if (preservedPointsCount < points.size) {
            val preservedPoints = points.subList(0, preservedPointsCount)
                .toMutableList()
            val pointsToSimplify = points.subList(preservedPointsCount, points.size)
                .toMutableList()
            val simplified = PolylineUtils.simplify(pointsToSimplify, tolerance)
            points.clear()
            points.addAll(preservedPoints)
            points.addAll(simplified)
        }
        numberOfSimplifiedPoints = points.size
        logger.debug("\tto ${points.size} points")
    }

    /**
     * True once the number of points added since the last simplification reaches 100.
     */
    private fun isSimplificationRequired(routePoints: List<LatLng>) =
        routePoints.isNotEmpty() && (routePoints.size - numberOfSimplifiedPoints) >= simplificationThreshold
}
