/*
 * Backs each relay stream with a PublishSubject: the post methods push into the subject and the
 * exposed Flowables read from it, so subscribers see only items posted after they subscribe.
 */
package com.torrodex.coach.articles.feedback3

import io.reactivex.subjects.PublishSubject
import com.torrodex.coach.articles.messagebar.ErrorParams
import io.reactivex.BackpressureStrategy
import com.torrodex.coach.presentation.extensions.Signal
import com.torrodex.coach.articles.support.toHiddenFlowable

/**
 * Implementation of [FeedbackRelay] backed by subjects
 */
internal class FeedbackRelayImpl : FeedbackRelay {

    private val signalSubject = PublishSubject.create<Signal>()
    override val signals get() = signalSubject.toHiddenFlowable()
    override fun postSignal() = signalSubject.onNext(Signal)

    private val errorSubject = PublishSubject.create<ErrorParams>()
    /**
     * Errors that arrive while downstream has no outstanding requests are dropped rather than
     * buffered.
     */
    override val errors get() = errorSubject.toFlowable(BackpressureStrategy.DROP)
    override fun postError(params: ErrorParams) = errorSubject.onNext(params)

}
