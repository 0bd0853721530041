/*
 * Relays the next onboarding screen to observers and logs each one as it is published.
 */
package com.torrodex.coach.domain.onboarding.progress.screen

import com.jakewharton.rxrelay2.BehaviorRelay
import com.torrodex.coach.domain.onboarding.model.AuthNextStep
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import org.slf4j.LoggerFactory

class AuthNextStepPublisher {

    private val logger = LoggerFactory.getLogger("AuthNextStepPublisher")
    /**
     * Created without a value, so observers get nothing until the first step is published, and
     * after that they get the latest step when they subscribe.
     */
    private val authNextScreenRelay: BehaviorRelay<AuthNextStep> = BehaviorRelay.create()

    fun notifyStateChanged(nextScreen: AuthNextStep) {
        // Each step is logged at debug level before observers receive it.
        logger.debug("[ONBOARDING] notifyStateChanged: next screen is {}", nextScreen)
        authNextScreenRelay.accept(nextScreen)
    }

    /**
     * LATEST keeps only the newest step for a slow subscriber.
     */
    fun observeAuthNextScreen(): Flowable<AuthNextStep> = authNextScreenRelay.toFlowable(BackpressureStrategy.LATEST).hide()
}
