package com.torrodex.coach.articles.tracking

import com.torrodex.coach.articles.activity3.Location2
import kotlin.collections.ArraysKt
import kotlin.collections.CollectionsKt
import com.goebl.simplify.Simplify
import com.goebl.simplify.PointExtractor

object RouteSimplifier {

    private val distanceMetric: PointExtractor<Location2> = object : PointExtractor<Location2> {
        // Coordinates are multiplied by 1e6 before reaching Simplify, so latitude 48.5 becomes
        // 48,500,000; the 50.0 passed below is measured in these scaled units.
        override fun a(point: Location2): Double = point.latitude * 1e6

        override fun b(point: Location2): Double = point.longitude * 1e6
    }

    @JvmStatic
    fun simplify(locations: List<Location2>): List<Location2> {
        val list: List<Location2>
        // Routes of two points or fewer have nothing to drop and skip Simplify.
        if (locations.size > 2) {
            val result: Array<Location2> = Simplify(emptyArray(), distanceMetric).c(locations.toTypedArray(), 50.0, true)
            list = ArraysKt.F0(result)
        } else {
            list = CollectionsKt.g1(locations)
        }
        return list
    }

}
