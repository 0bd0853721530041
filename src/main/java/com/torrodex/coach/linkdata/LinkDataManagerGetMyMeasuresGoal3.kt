/*
 * Pulls the measures goal out of a UserMeasuresGoalResponse in an Rx mapping step. A missing goal
 * throws NullPointerException, and the stream fails with it.
 */
package com.torrodex.coach.linkdata

import com.torrodex.coach.linkdata.parser.MeasuresGoal
import com.torrodex.coach.linkdata.response.UserMeasuresGoalResponse
import io.reactivex.functions.Function

private object LinkDataManagerGetMyMeasuresGoal3 : Function<UserMeasuresGoalResponse, MeasuresGoal> {
    override fun apply(it: UserMeasuresGoalResponse): MeasuresGoal {
        return it.measuresGoals!!
    }
}
