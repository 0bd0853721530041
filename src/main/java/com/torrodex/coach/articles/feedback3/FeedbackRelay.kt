package com.torrodex.coach.articles.feedback3

import com.torrodex.coach.articles.messagebar.ErrorParams
import io.reactivex.Flowable
import com.torrodex.coach.presentation.extensions.Signal

/**
 * Set of relays for signals and error events
 */
interface FeedbackRelay {

    val signals: Flowable<Signal>
    /**
     * Carries no payload. Subscribers learn only that a signal occurred.
     */
    fun postSignal()

    val errors: Flowable<ErrorParams>
    fun postError(params: ErrorParams)

}
