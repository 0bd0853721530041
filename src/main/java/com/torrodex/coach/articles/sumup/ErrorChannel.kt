/*
 * Contract for pushing ErrorParams in through emitError and observing them as a stream.
 */
package com.torrodex.coach.articles.sumup

import com.torrodex.coach.articles.messagebar.ErrorParams

interface ErrorChannel {
    val errors: io.reactivex.Flowable<ErrorParams>

    fun emitError(params: ErrorParams)
}
