/*
 * Pulls a measure's value out for Maybe.of, passing null when the measure or its value is absent
 * or when predicate rejects the value.
 */
package com.torrodex.coach.articles.labels

import com.torrodex.coach.domain.entities.DCMeasure
import com.torrodex.coach.articles.optional.Maybe

class FilterDoubleValue(
    private val predicate: (Number) -> Boolean
) : (Maybe<DCMeasure>) -> Maybe<Number> {
    override fun invoke(it: Maybe<DCMeasure>): Maybe<Number> {
        // Thanks to the safe calls, predicate runs only on a non-null value.
        return Maybe.of(it.get()?.value?.takeIf { predicate(it) })
    }
}
