/*
 * Holds the settings of a measure goal and, when invoked with a user ID, builds a post body from
 * them and returns the manager API's update call for the stored data type.
 */
package com.torrodex.coach.sportstrackingdata.manager

import io.reactivex.SingleSource
import com.torrodex.coach.sportstrackingdata.entities.user.goal.StdMeasureGoal
import com.torrodex.coach.sportstrackingdata.entities.user.goal.StdMeasureGoalPost
import org.joda.time.DateTime

internal class MeasureGoalUpdate(private val metricId: Short?,
                                private val initial: Int?,
                                private val goal: Int?,
                                private val startDate: DateTime,
                                private val manager: StdUserManager,
                                private val datatype: Int) : (String) -> SingleSource<out StdMeasureGoal>
{
    override operator fun invoke(userId: String): SingleSource<out StdMeasureGoal> {
        // Nullable metric, initial and goal values are passed into the post unchanged.
        val measureGoalPost = StdMeasureGoalPost(userId, metricId, initial, goal, startDate)
        return manager.api.updateMeasureGoal(datatype, measureGoalPost)
    }
}
