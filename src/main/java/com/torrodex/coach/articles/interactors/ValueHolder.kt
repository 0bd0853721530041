package com.torrodex.coach.articles.interactors

import com.torrodex.coach.articles.contracts.CounterState
import com.torrodex.coach.articles.k41.a
import com.torrodex.coach.articles.s21.i

/**
 * Keeps a number and forwards each change to valueSaver, which observeValue reads from.
 */
class ValueHolder : CounterState {
    private val valueSaver = a.D1<Int>()

    private var value = 121

    override fun observeValue(): i<Int> {
        return valueSaver.s1(com.torrodex.coach.articles.s21.a.LATEST).K()
    }

    /**
     * Both the field and valueSaver are updated, so they hold the same value after each call.
     */
    override fun setValue(value: Int) {
        this.value = value
        valueSaver.d(value)
    }
}
