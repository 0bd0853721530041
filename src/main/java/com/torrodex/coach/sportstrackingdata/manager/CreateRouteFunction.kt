/*
 * Applied to a user id, sends a route built from its name, distance, optional ascent and descent,
 * start coordinates, elevation, circular flag and optional location list, and returns the api's
 * single-value source of the created StdRoute.
 */
package com.torrodex.coach.sportstrackingdata.manager

import io.reactivex.SingleSource
import com.torrodex.coach.sportstrackingdata.entities.activities.StdLocation
import com.torrodex.coach.sportstrackingdata.entities.user.route.StdRoute
import com.torrodex.coach.sportstrackingdata.entities.user.route.StdRoutePost

/**
 * ascendant, descendant and locations may be null and are forwarded as null, while every other
 * field is required.
 */
internal class CreateRouteFunction(
    private val name: String,
    private val distance: Int,
    private val ascendant: Int?,
    private val descendant: Int?,
    private val latitude: Double,
    private val longitude: Double,
    private val elevation: Double,
    private val circular: Boolean,
    private val locations: List<StdLocation>?,
    private val manager: StdUserManager
) : Function1<String, SingleSource<out StdRoute>> {
    override fun invoke(userId: String): SingleSource<out StdRoute> =
        with(manager) {
            // userId is appended after locations.
            StdRoutePost(
                name,
                distance,
                ascendant,
                descendant,
                latitude,
                longitude,
                elevation,
                circular,
                locations,
                userId
            ).let { api.postRoute(it) }
        }
}
