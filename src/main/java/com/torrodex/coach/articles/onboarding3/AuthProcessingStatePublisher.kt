package com.torrodex.coach.articles.onboarding3

import com.torrodex.coach.articles.onboarding6.AuthProcessingState
import com.torrodex.coach.articles.kz0.b
import com.torrodex.coach.articles.s21.b0

class AuthProcessingStatePublisher : ProcessingStatePublisher {

    /**
     * publishState feeds this stateSubject and currentStateOnce reads from it, so both see the
     * same states.
     */
    private val stateSubject = b.E1<AuthProcessingState>()

    override fun currentStateOnce(): b0<AuthProcessingState> = stateSubject.i0()

    override fun publishState(newState: AuthProcessingState) {
        stateSubject.accept(newState)
    }
}
