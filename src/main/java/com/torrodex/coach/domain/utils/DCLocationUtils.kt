package com.torrodex.coach.domain.utils

import com.torrodex.coach.articles.tracking.GeoDistance
import com.torrodex.coach.domain.entities.DCLocation

/**
 * Distances between the tracker's locations.
 */
object DCLocationUtils {

    /** Distance in metres on the WGS-84 ellipsoid between two locations. */
    fun distance(first: DCLocation, second: DCLocation): Double = GeoDistance.distance(first, second)
}
