package com.torrodex.coach.articles.contracts

import com.torrodex.coach.articles.s21.i

/**
 * The count is written with setCount and read only through observeCount.
 */
interface CounterState {
    fun observeCount(): i<Int>
    fun setCount(value: Int)
}
