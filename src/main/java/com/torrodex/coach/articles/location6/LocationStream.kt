/*
 * Sends location updates through a PublishSubject of Maybe, where an empty Maybe marks a cleared
 * location, and exposes them as a Flowable of present values only.
 */
package com.torrodex.coach.articles.location6

import com.torrodex.coach.domain.entities.DCLocation
import io.reactivex.subjects.PublishSubject
import com.torrodex.coach.articles.optional.Maybe
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable

/**
 * Publishes the latest recorded location to its observers.
 */
class LocationStream {

    /**
     * A PublishSubject does not replay, so a new observer sees only events emitted after it
     * subscribes.
     */
    private val subject = PublishSubject.create<Maybe<DCLocation>>()

    fun clear() {
        subject.onNext(Maybe.empty<DCLocation>())
    }

    fun publish(location: DCLocation) {
        subject.onNext(Maybe.of(location))
    }

    /**
     * Cleared events are filtered out, so observers get no signal on clear; LATEST keeps only the
     * newest location when a subscriber lags.
     */
    fun observeLocations(): Flowable<DCLocation> =
        subject.toFlowable(BackpressureStrategy.LATEST)
            .hide()
            .filter { it.isPresent }
            .map { it.get() }
}
