/*
 * Converts a generic response of sumups into the standard response type by calling toStdResponse,
 * keeping no state between calls.
 */
package com.torrodex.coach.sportstrackingdata.manager

import com.torrodex.coach.sportstrackingdata.entities.common.StdResponse
import com.torrodex.coach.sportstrackingdata.entities.internal.GenericResponse
import com.torrodex.coach.sportstrackingdata.entities.user.sumup.StdSumup

internal object SumupsMapper : (GenericResponse<StdSumup>) -> StdResponse<StdSumup>
{
    override operator fun invoke(input: GenericResponse<StdSumup>): StdResponse<StdSumup> = input.toStdResponse()
}
