package com.torrodex.coach.articles.location6

import com.torrodex.coach.articles.activity3.Location2
import io.reactivex.subjects.PublishSubject
import com.torrodex.coach.articles.optional.Maybe
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable

/**
 * Publishes the latest recorded location to its observers.
 */
class LocationStream {

    private val subject = PublishSubject.create<Maybe<Location2>>()

    fun clear() {
        subject.onNext(Maybe.empty<Location2>())
    }

    fun publish(location: Location2) {
        subject.onNext(Maybe.of(location))
    }

    /**
     * clear() pushes empty values, so the isPresent check has to come before get().
     */
    fun observeLocations(): Flowable<Location2> =
        subject.toFlowable(BackpressureStrategy.LATEST)
            .t0()
            .d0 { it.isPresent }
            .A0 { it.get() }
}
