package com.torrodex.coach.articles.interactors

import com.torrodex.coach.articles.rating.RatingState
import com.torrodex.coach.articles.s21.b
import com.torrodex.coach.articles.s21.b0

/**
 * Each action returns its own result type for the caller to subscribe to.
 */
interface SessionEndInteractor {

    fun endSession(hasEndSession: Boolean): b

    fun finishSession(): b

    fun cancelSession(): b

    fun observeSessionResult(): b0<RatingState>

    fun respondToUser(userResponse: RateAppInteractor.RateAppResponse): b
}
