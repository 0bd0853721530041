/*
 * Combiner that normalizes the Int measure value against the given range as a Double.
 */
package com.torrodex.coach.articles.milestones

import com.torrodex.coach.articles.tracking.IntRange

internal object RangeValueSelector : (Int, IntRange) -> Double {
    override fun invoke(measureValue: Int, range: IntRange): Double =
        range.normalize(measureValue.toDouble())
}
