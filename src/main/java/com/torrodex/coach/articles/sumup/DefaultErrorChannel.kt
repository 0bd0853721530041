/*
 * Forwards each emitted ErrorParams to current subscribers of errors; nothing is replayed, and the
 * DROP strategy discards items a subscriber has not requested.
 */
package com.torrodex.coach.articles.sumup

import com.torrodex.coach.articles.messagebar.ErrorParams

class DefaultErrorChannel : ErrorChannel {
    private val errorSubject = io.reactivex.subjects.PublishSubject.create<ErrorParams>()

    override val errors: io.reactivex.Flowable<ErrorParams>
        get() = errorSubject.toFlowable(io.reactivex.BackpressureStrategy.DROP)

    override fun emitError(params: ErrorParams) {
        errorSubject.onNext(params)
    }
}
