package com.torrodex.coach.articles.location6

import com.torrodex.coach.articles.activity3.Location2
import com.torrodex.coach.articles.k41.b
import com.torrodex.coach.articles.optional.Maybe
import com.torrodex.coach.articles.s21.a
import com.torrodex.coach.articles.s21.i

/**
 * Publishes the latest recorded location to its observers.
 */
class LocationStream {

    private val subject = b.D1<Maybe<Location2>>()

    fun clear() {
        subject.d(Maybe.empty<Location2>())
    }

    fun publish(location: Location2) {
        subject.d(Maybe.of(location))
    }

    /**
     * clear() pushes empty values, so the isPresent check has to come before get().
     */
    fun observeLocations(): i<Location2> =
        subject.s1(a.LATEST)
            .t0()
            .d0 { it.isPresent }
            .A0 { it.get() }
}
