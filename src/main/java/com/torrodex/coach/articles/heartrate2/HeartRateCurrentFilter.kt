package com.torrodex.coach.articles.heartrate2

import com.torrodex.coach.articles.activity3.ActivitySummary
import com.torrodex.coach.domain.Metric

/**
 * This filter runs before HeartRateCurrentMapper, so the mapper's !! never sees a missing value.
 */
internal object HeartRateCurrentFilter : (ActivitySummary) -> Boolean {

    override fun invoke(it: ActivitySummary): Boolean =
            it.hasValue(Metric.HEART_RATE_CURRENT)
}
