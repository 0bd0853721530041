package com.torrodex.coach.articles.labels

import com.torrodex.coach.articles.activity3.HeartRateMeasure
import com.torrodex.coach.articles.optional.Maybe

class FilterDoubleValue(
    private val predicate: (Number) -> Boolean
) : (Maybe<HeartRateMeasure>) -> Maybe<Number> {
    /**
     * The predicate runs only on a present rate. A rejected rate is passed to Maybe.of as null.
     */
    override fun invoke(it: Maybe<HeartRateMeasure>): Maybe<Number> {
        return Maybe.of(it.get()?.heartRate()?.takeIf { predicate(it) })
    }
}
