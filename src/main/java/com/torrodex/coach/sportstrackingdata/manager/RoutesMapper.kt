/*
 * Turns a generic response of route snapshots into the standard response type through
 * toStdResponse; the object holds no state, so one instance serves every call.
 */
package com.torrodex.coach.sportstrackingdata.manager

import com.torrodex.coach.sportstrackingdata.entities.common.StdResponse
import com.torrodex.coach.sportstrackingdata.entities.internal.GenericResponse
import com.torrodex.coach.sportstrackingdata.entities.user.route.StdRouteSnapshot

internal object RoutesMapper : (GenericResponse<StdRouteSnapshot>) -> StdResponse<StdRouteSnapshot>
{
    override operator fun invoke(it: GenericResponse<StdRouteSnapshot>): StdResponse<StdRouteSnapshot> = it.toStdResponse()
}
