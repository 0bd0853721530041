package com.torrodex.coach.articles.onboarding3

import com.torrodex.coach.articles.onboarding6.AuthProcessingState
import com.torrodex.coach.articles.s21.b0

/**
 * Contract for pushing AuthProcessingState and reading it back through currentStateOnce.
 */
interface ProcessingStatePublisher {

    fun publishState(newState: AuthProcessingState)
    fun currentStateOnce(): b0<AuthProcessingState>
}
