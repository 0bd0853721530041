/*
 * Turns a generic equipment response into a StdResponse through toStdResponse(); it holds no
 * state, so the single object instance serves all callers.
 */
package com.torrodex.coach.sportstrackingdata.manager

import com.torrodex.coach.sportstrackingdata.entities.common.StdResponse
import com.torrodex.coach.sportstrackingdata.entities.internal.GenericResponse
import com.torrodex.coach.sportstrackingdata.entities.user.equipment.StdEquipment

internal object GetEquipmentsFunction : Function1<GenericResponse<StdEquipment>, StdResponse<StdEquipment>> {

    override fun invoke(
        response: GenericResponse<StdEquipment>
    ): StdResponse<StdEquipment> = response.toStdResponse()
}
