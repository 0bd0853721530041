/*
 * Applied to a user id, builds a StdEquipmentPost from the fixed category, name, auto-assigned
 * sports string and sumups list, then returns the api's single-value source for the created
 * equipment.
 */
package com.torrodex.coach.sportstrackingdata.manager

import io.reactivex.SingleSource
import com.torrodex.coach.sportstrackingdata.entities.user.equipment.StdEquipment
import com.torrodex.coach.sportstrackingdata.entities.user.equipment.StdEquipmentCategory
import com.torrodex.coach.sportstrackingdata.entities.user.equipment.StdEquipmentPost

internal class CreateEquipmentFunction(
    private val category: StdEquipmentCategory,
    private val name: String,
    private val sportsAutoAssigned: String,
    private val sumups: List<Int>,
    private val manager: StdUserManager
) : Function1<String, SingleSource<out StdEquipment>> {
    override fun invoke(userId: String): SingleSource<out StdEquipment> =
        with(manager) {
            // userId goes fourth, between sportsAutoAssigned and sumups, so keep this positional
            // order if fields change.
            StdEquipmentPost(category, name, sportsAutoAssigned, userId, sumups)
                .let { api.postEquipment(it) }
        }
}
