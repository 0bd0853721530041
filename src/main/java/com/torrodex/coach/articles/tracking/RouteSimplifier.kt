/*
 * Hands routes of more than two DCLocation points to the Simplify library with scaled coordinates
 * and returns its output as a list; shorter routes take a separate branch.
 */
package com.torrodex.coach.articles.tracking

import com.torrodex.coach.domain.entities.DCLocation
import kotlin.collections.ArraysKt
import kotlin.collections.CollectionsKt
import com.goebl.simplify.Simplify
import com.goebl.simplify.PointExtractor

object RouteSimplifier {

    /**
     * Coordinates reach Simplify in millionths of a degree, e.g. latitude 52.5 becomes 52,500,000.
     */
    private val distanceMetric: PointExtractor<DCLocation> = object : PointExtractor<DCLocation> {
        override fun a(point: DCLocation): Double = point.latitude * 1e6

        override fun b(point: DCLocation): Double = point.longitude * 1e6
    }

    @JvmStatic
    fun simplify(locations: List<DCLocation>): List<DCLocation> {
        val list: List<DCLocation>
        // Routes of zero, one or two points are not passed to Simplify.
        if (locations.size > 2) {
            val result: Array<DCLocation> = Simplify(emptyArray(), distanceMetric).c(locations.toTypedArray(), 50.0, true)
            list = ArraysKt.F0(result)
        } else {
            list = CollectionsKt.g1(locations)
        }
        return list
    }

}
