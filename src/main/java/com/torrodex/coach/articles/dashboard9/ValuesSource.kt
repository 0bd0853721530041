package com.torrodex.coach.articles.dashboard9

import com.torrodex.coach.articles.s21.i

/**
 * Stream of dashboard values.
 */
interface ValuesSource {
    fun observeValues(): i<Values>
}
