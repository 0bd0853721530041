package com.torrodex.coach.articles.p0

import com.torrodex.coach.articles.merging.m

interface a0 {

    /**
     * Returns a Long derived from value, amount, composer and flags.
     */
    fun a(value: Long, amount: Float, composer: m, flags: Int): Long
}
