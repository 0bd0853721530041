/*
 * Declares the end-of-session operations: ending, finishing or cancelling a session, reading the
 * outcome once as a RatingState, and passing on the user's rate-app response.
 */
package com.torrodex.coach.articles.interactors

import com.torrodex.coach.domain.interactors.RateAppInteractor

import com.torrodex.coach.articles.rating.RatingState
import io.reactivex.Completable
import io.reactivex.Single

interface SessionEndInteractor {

    fun endSession(hasEndSession: Boolean): Completable

    fun finishSession(): Completable

    fun cancelSession(): Completable

    fun observeSessionResult(): Single<RatingState>

    fun respondToUser(userResponse: RateAppInteractor.RateAppResponse): Completable
}
