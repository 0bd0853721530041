/*
 * Supplies the plain Measures stream, used when coaching is disabled.
 */
package com.torrodex.coach.articles.dashboard9

import io.reactivex.Flowable

interface PlainValuesSource {
    fun observePlainValues(): Flowable<Measures>
}
