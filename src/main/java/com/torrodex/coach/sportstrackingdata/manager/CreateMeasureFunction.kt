/*
 * Applied to a user id, posts one value for a metric and day through the manager's api, returning
 * a single-value source of the created StdMeasure.
 */
package com.torrodex.coach.sportstrackingdata.manager

import io.reactivex.SingleSource
import com.torrodex.coach.sportstrackingdata.entities.user.measure.StdMeasure
import com.torrodex.coach.sportstrackingdata.entities.user.measure.StdMeasurePost
import org.joda.time.LocalDate

internal class CreateMeasureFunction(
    private val metricId: Short,
    private val value: Int,
    private val date: LocalDate,
    private val manager: StdUserManager
) : Function1<String, SingleSource<out StdMeasure>> {
    override fun invoke(userId: String): SingleSource<out StdMeasure> =
        with(manager) {
            // The date sent is not the LocalDate itself but the result of l0() followed by k0(12).
            StdMeasurePost(
                userId,
                metricId,
                value,
                date.l0().k0(12)
            ).let { api.postMeasure(it) }
        }
}
