/*
 * Grows a box by widening four running extremes with each included point, and hands its southwest
 * and northeast corners to the Google or Huawei bounds type.
 */
package com.torrodex.coach.xmsadapter.services.map

/**
 * The smallest box that holds the points given to its [Builder].
 */
class LatLngBounds(val southwest: LatLng, val northeast: LatLng) {

    class Builder {
        /**
         * The edges start inverted, so the first included point sets all four of them.
         */
        private var south = Double.POSITIVE_INFINITY
        private var west = Double.POSITIVE_INFINITY
        private var north = Double.NEGATIVE_INFINITY
        private var east = Double.NEGATIVE_INFINITY

        fun include(point: LatLng) = apply {
            south = minOf(south, point.latitude)
            north = maxOf(north, point.latitude)
            west = minOf(west, point.longitude)
            east = maxOf(east, point.longitude)
        }

        /** Throws when no point was included. */
        fun build(): LatLngBounds {
            // South stays above north only until the first include; a single point yields a
            // zero-size box.
            check(south <= north) { "no point included" }
            return LatLngBounds(LatLng(south, west), LatLng(north, east))
        }
    }

    internal fun toGoogle() = com.google.android.gms.maps.model.LatLngBounds(southwest.toGoogle(), northeast.toGoogle())

    internal fun toHuawei() = com.huawei.hms.maps.model.LatLngBounds(southwest.toHuawei(), northeast.toHuawei())
}
