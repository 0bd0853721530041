package com.torrodex.coach.articles.heartrate2

import com.torrodex.coach.articles.activity3.ActivitySummary
import com.torrodex.coach.domain.Metric

internal object HeartRateCurrentMapper : (ActivitySummary) -> Int {

    /**
     * !! throws if there is no value. The fraction is dropped, so 142.7 becomes 142.
     */
    override fun invoke(it: ActivitySummary): Int =
            it.getValue(Metric.HEART_RATE_CURRENT)!!.toInt()
}
