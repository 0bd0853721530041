/*
 * Keeps an integer in a BehaviorSubject, so a subscriber gets the latest value at once and every
 * later distinct value.
 */
package com.torrodex.coach.articles.interactors

import com.torrodex.coach.articles.contracts.CounterState
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.Flowable

class ValueHolder : CounterState {
    /**
     * Created without a seed, so observeValue emits nothing until setValue first runs.
     */
    private val valueSaver = BehaviorSubject.create<Int>()

    private var value = 121

    override fun observeValue(): Flowable<Int> {
        // LATEST keeps only the newest value for a slow consumer, and distinctUntilChanged drops
        // repeats of the same number.
        return valueSaver.toFlowable(io.reactivex.BackpressureStrategy.LATEST).distinctUntilChanged()
    }

    override fun setValue(value: Int) {
        this.value = value
        valueSaver.onNext(value)
    }
}
