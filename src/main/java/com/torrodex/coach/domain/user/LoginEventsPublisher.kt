package com.torrodex.coach.domain.user

import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable

/**
 * Tells the parts that cache per-user data that a user has just logged in.
 */
class LoginEventsPublisher {
    private val loginEvents: PublishRelay<Unit> = PublishRelay.create()

    fun publishLogin() {
        loginEvents.accept(Unit)
    }

    fun subscribeLoginEvents(): Flowable<Unit> = loginEvents.toFlowable(BackpressureStrategy.DROP)
}
