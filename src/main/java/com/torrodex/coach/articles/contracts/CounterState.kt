/*
 * Declares writing an integer count and observing it as a Flowable.
 */
package com.torrodex.coach.articles.contracts

import io.reactivex.Flowable

interface CounterState {
    fun observeCount(): Flowable<Int>
    fun setCount(value: Int)
}
