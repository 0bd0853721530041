package com.torrodex.coach.articles.onboarding4

import com.torrodex.coach.articles.auth.AuthNextStep
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import org.slf4j.LoggerFactory

/**
 * Forwards every published step to observers of observeNextScreen.
 */
class AuthNextStepPublisherImpl : AuthNextStepPublisher {

    private val logger = LoggerFactory.getLogger("AuthNextStepPublisher")
    private val authNextScreenRelay: BehaviorRelay<AuthNextStep> = BehaviorRelay.create()

    override fun publish(nextScreen: AuthNextStep) {
        // Each step is logged at debug level before observers receive it.
        logger.debug("[ONBOARDING] notifyStateChanged: next screen is {}", nextScreen)
        authNextScreenRelay.accept(nextScreen)
    }

    override fun observeNextScreen(): Flowable<AuthNextStep> = authNextScreenRelay.toFlowable(BackpressureStrategy.LATEST).hide()
}
