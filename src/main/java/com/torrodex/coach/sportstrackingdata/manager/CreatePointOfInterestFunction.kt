/*
 * Applied to a user id, packs category, name, description and coordinates into a
 * StdPointOfInterestPost and returns the manager api's single-value source of the created point of
 * interest.
 */
package com.torrodex.coach.sportstrackingdata.manager

import io.reactivex.SingleSource
import com.torrodex.coach.sportstrackingdata.entities.user.poi.StdPointOfInterest
import com.torrodex.coach.sportstrackingdata.entities.user.poi.StdPointOfInterestPost

internal class CreatePointOfInterestFunction(
    private val category: Int,
    private val name: String,
    private val description: String,
    private val latitude: Double,
    private val longitude: Double,
    private val manager: StdUserManager
) : Function1<String, SingleSource<out StdPointOfInterest>> {
    override fun invoke(userId: String): SingleSource<out StdPointOfInterest> =
        with(manager) {
            // The coordinates pass through unchanged with no range check, and userId goes last in
            // the positional arguments.
            StdPointOfInterestPost(
                category,
                name,
                description,
                latitude,
                longitude,
                userId
            ).let { api.postPointOfInterest(it) }
        }
}
