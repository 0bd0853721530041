/*
 * Combiner that ignores the tick and returns the measure's value truncated to Int.
 */
package com.torrodex.coach.articles.milestones

import com.torrodex.coach.domain.entities.DCMeasure
internal object MeasureValueSelector : (Long, DCMeasure) -> Int {
    override fun invoke(tick: Long, measure: DCMeasure): Int =
        measure.value.toInt()
}
