/*
 * Keeps the latest onboarding processing state in a relay that replays its newest value, so any
 * caller can read the current state once.
 */
package com.torrodex.coach.articles.onboarding3

import com.torrodex.coach.articles.onboarding6.AuthProcessingState
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Single

class AuthProcessingStatePublisher : ProcessingStatePublisher {

    private val stateSubject = BehaviorRelay.create<AuthProcessingState>()

    /**
     * Relays never complete or fail, so before the first published state this Single waits rather
     * than erroring.
     */
    override fun currentStateOnce(): Single<AuthProcessingState> = stateSubject.firstOrError()

    override fun publishState(newState: AuthProcessingState) {
        stateSubject.accept(newState)
    }
}
