package com.torrodex.coach.articles.feedback3

import com.torrodex.coach.articles.messagebar.ErrorParams
import com.torrodex.coach.articles.s21.i
import com.torrodex.coach.articles.signal.Signal

/**
 * Set of relays for signals and error events
 */
interface FeedbackRelay {

    val signals: i<Signal>
    /**
     * Carries no payload. Subscribers learn only that a signal occurred.
     */
    fun postSignal()

    val errors: i<ErrorParams>
    fun postError(params: ErrorParams)

}
