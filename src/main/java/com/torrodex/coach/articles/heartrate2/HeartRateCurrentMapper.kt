package com.torrodex.coach.articles.heartrate2

import com.torrodex.coach.articles.activity3.ActivitySummary
import com.torrodex.coach.articles.metrics.MetricType

internal object HeartRateCurrentMapper : (ActivitySummary) -> Int {

    /**
     * !! throws if there is no value. The fraction is dropped, so 142.7 becomes 142.
     */
    override fun invoke(it: ActivitySummary): Int =
            it.getValue(MetricType.HEART_RATE_CURRENT)!!.toInt()
}
