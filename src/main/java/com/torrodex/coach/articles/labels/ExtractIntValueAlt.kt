package com.torrodex.coach.articles.labels

import com.torrodex.coach.articles.activity3.HeartRateMeasure
import com.torrodex.coach.articles.optional.Maybe

/**
 * Wraps the measure's heart rate, passing null to Maybe.of when the measure or its rate is absent.
 */
class ExtractIntValueAlt : (Maybe<HeartRateMeasure>) -> Maybe<Number> {

    override fun invoke(it: Maybe<HeartRateMeasure>): Maybe<Number> {
        return Maybe.of(it.get()?.heartRate())
    }

}
