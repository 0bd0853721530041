package com.torrodex.coach.articles.sumup

import com.torrodex.coach.articles.messagebar.ErrorParams

/**
 * errors builds a new view over the one errorSubject on every read, and emitError feeds that same
 * subject.
 */
class DefaultErrorChannel : ErrorChannel {
    private val errorSubject = com.torrodex.coach.articles.k41.b.D1<ErrorParams>()

    override val errors: com.torrodex.coach.articles.s21.i<ErrorParams>
        get() = errorSubject.s1(com.torrodex.coach.articles.s21.a.DROP)

    override fun emitError(params: ErrorParams) {
        errorSubject.d(params)
    }
}
