/*
 * Accepts a measure bundle only when it holds a current heart rate value to read later.
 */
package com.torrodex.coach.articles.heartrate2

import com.torrodex.coach.domain.entities.DCMeasureBundle
import com.torrodex.coach.domain.Metric

internal object HeartRateCurrentFilter : (DCMeasureBundle) -> Boolean {

    override fun invoke(it: DCMeasureBundle): Boolean =
            it.hasValue(Metric.HEART_RATE_CURRENT)
}
