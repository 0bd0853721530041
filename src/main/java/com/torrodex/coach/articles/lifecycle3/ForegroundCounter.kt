package com.torrodex.coach.articles.lifecycle3

import io.reactivex.Flowable
import java.util.concurrent.atomic.AtomicInteger

/**
 * Simple counter with modifiable atomic value.
 * Change of provider state from 0 <-> 1 are published through its subject.
 */
class ForegroundCounter {

    private val count = AtomicInteger(0)

    // foreground state changes
    private val subject: io.reactivex.subjects.PublishSubject<Boolean> = io.reactivex.subjects.PublishSubject.create()

    fun decrement(skip: Boolean = false) {
        // Publishes false only on reaching zero, unless skip is set.
        if (count.decrementAndGet() == 0 && !skip) {
            subject.onNext(false)
        }
    }

    fun increment(skip: Boolean = false) {
        // The old value is returned, so true fires only going from 0 to 1.
        if (count.andIncrement == 0 && !skip) {
            subject.onNext(true)
        }
    }

    fun observeForeground() : Flowable<Boolean> =
        subject.toFlowable(io.reactivex.BackpressureStrategy.BUFFER).distinctUntilChanged().hide()
}
