/*
 * Turns a generic measure goal response into a StdResponse through toStdResponse(); it holds no
 * state, so the single object instance serves all callers.
 */
package com.torrodex.coach.sportstrackingdata.manager

import com.torrodex.coach.sportstrackingdata.entities.common.StdResponse
import com.torrodex.coach.sportstrackingdata.entities.internal.GenericResponse
import com.torrodex.coach.sportstrackingdata.entities.user.goal.StdMeasureGoal

internal object GetMeasureGoalsFunction : Function1<GenericResponse<StdMeasureGoal>, StdResponse<StdMeasureGoal>> {

    override fun invoke(
        response: GenericResponse<StdMeasureGoal>
    ): StdResponse<StdMeasureGoal> = response.toStdResponse()
}
