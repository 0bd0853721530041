/*
 * Converts a generic response of points of interest into the standard response type by delegating
 * to toStdResponse, so it can be passed wherever a mapping function is expected.
 */
package com.torrodex.coach.sportstrackingdata.manager

import com.torrodex.coach.sportstrackingdata.entities.common.StdResponse
import com.torrodex.coach.sportstrackingdata.entities.internal.GenericResponse
import com.torrodex.coach.sportstrackingdata.entities.user.poi.StdPointOfInterest

internal object PointsOfInterestMapper : (GenericResponse<StdPointOfInterest>) -> StdResponse<StdPointOfInterest>
{
    override operator fun invoke(it: GenericResponse<StdPointOfInterest>): StdResponse<StdPointOfInterest> = it.toStdResponse()
}
