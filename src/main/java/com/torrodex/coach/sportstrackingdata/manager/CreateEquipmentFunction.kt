package com.torrodex.coach.sportstrackingdata.manager

import com.torrodex.coach.articles.s21.f0
import com.torrodex.coach.sportstrackingdata.entities.user.equipment.StdEquipment
import com.torrodex.coach.sportstrackingdata.entities.user.equipment.StdEquipmentCategory
import com.torrodex.coach.sportstrackingdata.entities.user.equipment.StdEquipmentPost

/**
 * Equipment fields are fixed when this is built, and the user id is supplied on each invoke.
 */
internal class CreateEquipmentFunction(
    private val category: StdEquipmentCategory,
    private val name: String,
    private val sportsAutoAssigned: String,
    private val sumups: List<Int>,
    private val manager: StdUserManager
) : Function1<String, f0<out StdEquipment>> {
    override fun invoke(userId: String): f0<out StdEquipment> =
        with(manager) {
            // userId sits between sportsAutoAssigned and sumups. Reordering these positional
            // arguments would move values into the wrong fields.
            StdEquipmentPost(category, name, sportsAutoAssigned, userId, sumups)
                .let { api.postEquipment(it) }
        }
}
