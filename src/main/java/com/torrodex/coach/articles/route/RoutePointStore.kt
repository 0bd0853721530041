/*
 * Keeps a growing route in a lock-guarded list and thins it with PathSimplifier after every 100
 * new points, leaving older simplified points untouched apart from a 50-point overlap. Each add
 * runs the simplification check on the current list first and then appends. Every call returns a
 * snapshot copy taken under the same lock.
 */
package com.torrodex.coach.articles.route

import com.torrodex.coach.articles.map.DualLatLng
import com.torrodex.coach.articles.map.PathSimplifier
import org.slf4j.LoggerFactory
import kotlin.math.max

class RoutePointStore {
    companion object {
        private val LOG = LoggerFactory.getLogger(RoutePointStore::class.java)
    }


    private val points = ArrayList<DualLatLng>()

    /**
     * List size right after the last simplification pass; clearPoints resets it to 0, so growth is
     * measured from empty.
     */
    private var lastSimplifiedSize = 0

    // Simplify once every 100 points added since the last simplification
    private fun isSimplificationNeeded(list: List<DualLatLng>): Boolean {
        // Triggers once the growth since the last pass reaches 100. For example, with
        // lastSimplifiedSize 40 it triggers at size 140.
        return list.isNotEmpty() && (list.size - lastSimplifiedSize) >= 100
    }

    private fun simplify(list: MutableList<DualLatLng>) {
        if (!isSimplificationNeeded(list)) {
            LOG.trace("simplification not required!")
            return
        }
        LOG.trace("simplify! turn ${list.size} points to...")
        // Re-simplifies from 50 points before the old boundary so the join is smoothed; e.g.
        // lastSimplifiedSize 140 and size 240 give start 90, keeping indexes 0..89 and simplifying
        // 90..239.
        val start = max(0, lastSimplifiedSize - 50)
        LOG.trace("\t sublists (0, $start) and ($start, ${list.size}")
        if (start < list.size) {
            val alreadyFlat = list.subList(0, start).toMutableList()
            val toFlat = list.subList(start, list.size).toMutableList()
            val flat = PathSimplifier.simplify(toFlat, .1)
            list.clear()
            list.addAll(alreadyFlat)
            list.addAll(flat)
        }
        lastSimplifiedSize = list.size
        LOG.debug("\tto ${list.size} points")
    }

    private fun mutatePoints(mutation: (MutableList<DualLatLng>) -> Unit): List<DualLatLng> {
        synchronized(points) {
            mutation(points)
            return points.toList()
        }
    }

    fun addPoint(point: DualLatLng) = mutatePoints {
        simplify(it)
        it.add(point)
    }

    fun addPoints(pointsToAdd: List<DualLatLng>) = mutatePoints {
        simplify(it)
        it.addAll(pointsToAdd)
    }

    fun clearPoints() = mutatePoints {
        it.clear()
        lastSimplifiedSize = 0
    }
}
