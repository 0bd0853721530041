/*
 * Supplies the Measures stream that the coaching path is built on.
 */
package com.torrodex.coach.articles.dashboard9

import io.reactivex.Flowable

interface CoachingValuesSource {
    fun observeCoachingValues(): Flowable<Measures>
}
