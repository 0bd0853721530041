package com.torrodex.coach.domain.onboarding.progress

import com.jakewharton.rxrelay2.BehaviorRelay
import com.torrodex.coach.domain.onboarding.model.AuthProcessingState
import io.reactivex.Single

/**
 * Holds the latest onboarding state published by [AuthProcessingStateKeeper].
 */
class AuthProcessingStatePublisher {

    private val stateSubject = BehaviorRelay.create<AuthProcessingState>()

    fun notifyStateChanged(newState: AuthProcessingState) {
        stateSubject.accept(newState)
    }

    /**
     * The current state, or the first one published.
     */
    fun currentState(): Single<AuthProcessingState> = stateSubject.firstOrError()
}
