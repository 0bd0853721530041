/*
 * Applied to a user id, builds a measure goal post from the metric id, initial and target values
 * and start date, and returns the api's single-value source of the created StdMeasureGoal.
 */
package com.torrodex.coach.sportstrackingdata.manager

import io.reactivex.SingleSource
import com.torrodex.coach.sportstrackingdata.entities.user.goal.StdMeasureGoal
import com.torrodex.coach.sportstrackingdata.entities.user.goal.StdMeasureGoalPost
import org.joda.time.DateTime

/**
 * initial and goal are forwarded as given, and nothing here checks their order or range.
 */
internal class CreateMeasureGoalFunction(
    private val metricId: Short,
    private val initial: Int,
    private val goal: Int,
    private val startDate: DateTime,
    private val manager: StdUserManager
) : Function1<String, SingleSource<out StdMeasureGoal>> {
    override fun invoke(userId: String): SingleSource<out StdMeasureGoal> =
        with(manager) {
            StdMeasureGoalPost(
                userId,
                metricId,
                initial,
                goal,
                startDate
            ).let { api.postMeasureGoal(it) }
        }
}
