package com.torrodex.coach.articles.auth

import com.torrodex.coach.articles.kz0.c
import com.torrodex.coach.articles.s21.BackpressureStrategy
import com.torrodex.coach.articles.s21.Flowable

class LoginEventsPublisher {
    private val loginEvents: c<Unit> = c.E1()

    fun publishLogin() {
        loginEvents.accept(Unit)
    }

    /**
     * Each login is a bare Unit signal; DROP is the backpressure strategy given.
     */
    fun observeLogins(): Flowable<Unit> = loginEvents
        .s1(BackpressureStrategy.DROP)
}
