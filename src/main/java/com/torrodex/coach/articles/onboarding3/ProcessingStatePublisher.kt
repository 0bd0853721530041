/*
 * Contract for pushing onboarding processing state and reading the current state once.
 */
package com.torrodex.coach.articles.onboarding3

import com.torrodex.coach.articles.onboarding6.AuthProcessingState
import io.reactivex.Single

interface ProcessingStatePublisher {

    fun publishState(newState: AuthProcessingState)
    fun currentStateOnce(): Single<AuthProcessingState>
}
