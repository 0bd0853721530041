package com.torrodex.coach.articles.labels

import com.torrodex.coach.domain.entities.DCMeasure
import com.torrodex.coach.articles.optional.Maybe

/**
 * Wraps the measure's value, passing null to Maybe.of when the measure or its value is absent.
 */
class ExtractFloatValue : (Maybe<DCMeasure>) -> Maybe<Number> {

    override fun invoke(it: Maybe<DCMeasure>): Maybe<Number> {
        return Maybe.of(it.get()?.value)
    }

}
