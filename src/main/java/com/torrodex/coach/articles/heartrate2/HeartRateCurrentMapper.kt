/*
 * Reads a bundle's current heart rate as an Int; a bundle lacking that value makes the !! throw.
 */
package com.torrodex.coach.articles.heartrate2

import com.torrodex.coach.domain.entities.DCMeasureBundle
import com.torrodex.coach.domain.Metric

internal object HeartRateCurrentMapper : (DCMeasureBundle) -> Int {

    override fun invoke(it: DCMeasureBundle): Int =
            it.getValueOf(Metric.HEART_RATE_CURRENT)!!.toInt()
}
