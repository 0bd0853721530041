package com.torrodex.coach.articles.feedback3

import com.torrodex.coach.articles.k41.b
import com.torrodex.coach.articles.messagebar.ErrorParams
import com.torrodex.coach.articles.s21.a
import com.torrodex.coach.articles.signal.Signal
import com.torrodex.coach.articles.support.toHiddenFlowable

/**
 * Implementation of [FeedbackRelay] backed by subjects
 */
internal class FeedbackRelayImpl : FeedbackRelay {

    private val signalSubject = b.D1<Signal>()
    /**
     * This is a getter, so each read wraps the same subject anew.
     */
    override val signals get() = signalSubject.toHiddenFlowable()
    override fun postSignal() = signalSubject.d(Signal)

    private val errorSubject = b.D1<ErrorParams>()
    /**
     * Passes a.DROP to s1, unlike signals, which go through toHiddenFlowable.
     */
    override val errors get() = errorSubject.s1(a.DROP)
    override fun postError(params: ErrorParams) = errorSubject.d(params)

}
