/*
 * Turns a generic measure response into a StdResponse through toStdResponse(); it holds no state,
 * so the single object instance serves all callers.
 */
package com.torrodex.coach.sportstrackingdata.manager

import com.torrodex.coach.sportstrackingdata.entities.common.StdResponse
import com.torrodex.coach.sportstrackingdata.entities.internal.GenericResponse
import com.torrodex.coach.sportstrackingdata.entities.user.measure.StdMeasure

internal object GetMeasuresFunction : Function1<GenericResponse<StdMeasure>, StdResponse<StdMeasure>> {

    override fun invoke(
        response: GenericResponse<StdMeasure>
    ): StdResponse<StdMeasure> = response.toStdResponse()
}
