package com.torrodex.coach.articles.lifecycle3

import com.torrodex.coach.articles.s21.i
import java.util.concurrent.atomic.AtomicInteger

/**
 * Simple counter with modifiable atomic value.
 * Change of provider state from 0 <-> 1 are published through its subject.
 */
class ForegroundCounter {

    private val count = AtomicInteger(0)

    // foreground state changes
    private val subject: com.torrodex.coach.articles.k41.b<Boolean> = com.torrodex.coach.articles.k41.b.D1()

    fun decrement(skip: Boolean = false) {
        // Publishes false only on reaching zero, unless skip is set.
        if (count.decrementAndGet() == 0 && !skip) {
            subject.d(false)
        }
    }

    fun increment(skip: Boolean = false) {
        // The old value is returned, so true fires only going from 0 to 1.
        if (count.andIncrement == 0 && !skip) {
            subject.d(true)
        }
    }

    fun observeForeground() : i<Boolean> =
        subject.s1(com.torrodex.coach.articles.s21.a.BUFFER).K().t0()
}
