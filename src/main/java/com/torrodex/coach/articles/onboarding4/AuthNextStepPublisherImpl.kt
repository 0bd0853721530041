package com.torrodex.coach.articles.onboarding4

import com.torrodex.coach.articles.auth.AuthNextStep
import com.torrodex.coach.articles.kz0.b
import com.torrodex.coach.articles.s21.a
import com.torrodex.coach.articles.s21.i
import org.slf4j.LoggerFactory

/**
 * Forwards every published step to observers of observeNextScreen.
 */
class AuthNextStepPublisherImpl : AuthNextStepPublisher {

    private val logger = LoggerFactory.getLogger("AuthNextStepPublisher")
    private val authNextScreenRelay: b<AuthNextStep> = b.create()

    override fun publish(nextScreen: AuthNextStep) {
        // Each step is logged at debug level before observers receive it.
        logger.debug("[ONBOARDING] notifyStateChanged: next screen is {}", nextScreen)
        authNextScreenRelay.accept(nextScreen)
    }

    override fun observeNextScreen(): i<AuthNextStep> = authNextScreenRelay.toFlowable(a.LATEST).hide()
}
