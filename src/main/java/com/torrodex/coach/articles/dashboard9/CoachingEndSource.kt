/*
 * Supplies a stream of CoachingEndError values marking when coaching ends.
 */
package com.torrodex.coach.articles.dashboard9

import com.torrodex.coach.articles.errors2.CoachingEndError
import io.reactivex.Flowable

interface CoachingEndSource {
    fun observeCoachingEnd(): Flowable<CoachingEndError>
}
