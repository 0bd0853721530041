/*
 * Broadcasts login events from publishLogin to observeLogins subscribers. A PublishRelay keeps no
 * history, so only current subscribers see them.
 */
package com.torrodex.coach.articles.auth

import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable

class LoginEventsPublisher {
    private val loginEvents: PublishRelay<Unit> = PublishRelay.create()

    fun publishLogin() {
        loginEvents.accept(Unit)
    }

    fun observeLogins(): Flowable<Unit> = loginEvents
        .toFlowable(BackpressureStrategy.DROP)
}
