/*
 * Renders a wrapped calorie number with the formatter from the owning callable's manager and
 * returns the text directly, without calling speakAs.
 */
package com.torrodex.coach.presentation.manager.vocal

import com.torrodex.coach.domain.Metric
import com.torrodex.coach.domain.di.PrimitiveWrapper
import io.reactivex.functions.Function

internal class CaloriesVocalMapper(
    private val metric: Metric,
    private val outer: CaloriesMeasureCallable
) : Function<PrimitiveWrapper<Number>, String> {

    override fun apply(wrapper: PrimitiveWrapper<Number>): String {
        val value = wrapper.value

        value?.let {
            // A formatted text T becomes "T, ", which ends in a separator; a null number gives an
            // empty string.
            val calories = outer.manager.formatter.caloriesToVocalFeedBackString(it.toDouble()) + ", "
            return calories
        }

        return ""
    }
}
