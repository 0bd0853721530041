package com.torrodex.coach.articles.dashboard9

import com.torrodex.coach.articles.s21.i

/**
 * Measures shown when coaching is off or has finished.
 */
interface PlainValuesSource {
    fun observePlainValues(): i<Measures>
}
