/*
 * A contract for pushing AuthNextStep values through publish and receiving them as an RxJava
 * Flowable from observeNextScreen.
 */
package com.torrodex.coach.articles.onboarding4

import com.torrodex.coach.domain.onboarding.progress.screen.AuthNextStepPublisher

import com.torrodex.coach.domain.onboarding.model.AuthNextStep
import io.reactivex.Flowable

interface AuthNextStepPublisher {
    fun publish(nextScreen: AuthNextStep)
    fun observeNextScreen(): Flowable<AuthNextStep>
}
