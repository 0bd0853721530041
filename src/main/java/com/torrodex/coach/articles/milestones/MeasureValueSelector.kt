package com.torrodex.coach.articles.milestones

import com.torrodex.coach.articles.activity3.HeartRateMeasure

/**
 * The tick only paces sampling. Its value is ignored.
 */
internal object MeasureValueSelector : (Long, HeartRateMeasure) -> Int {
    override fun invoke(tick: Long, measure: HeartRateMeasure): Int =
        measure.value.toInt()
}
