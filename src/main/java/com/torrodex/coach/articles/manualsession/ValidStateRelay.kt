/*
 * Caches the latest ValidState in a BehaviorRelay, which the presenter feeds after each edit.
 * getCurrentState waits for and returns one state. observeManualSessionValidState emits states
 * with LATEST backpressure and logs each one before dropping consecutive equal states.
 */
package com.torrodex.coach.articles.manualsession

import com.jakewharton.rxrelay2.BehaviorRelay
import com.torrodex.coach.domain.manual_session.model.ValidState
import io.reactivex.BackpressureStrategy
import io.reactivex.Single
import io.reactivex.Flowable
import com.torrodex.coach.articles.support.lazyLogger

class ValidStateRelay {

    private val logger by lazyLogger()

    private val validStateRelay: BehaviorRelay<ValidState> = BehaviorRelay.create()

    fun getCurrentState(): Single<ValidState> = validStateRelay.firstOrError()

    fun publish(newState: ValidState) {
        validStateRelay.accept(newState)
    }

    fun observeManualSessionValidState(): Flowable<ValidState> =
            validStateRelay
                    .toFlowable(BackpressureStrategy.LATEST)
                    .doOnNext { logger.debug("[MANUAL FIX] session valid:\n isValid = ${it.isValid},\nfull = $it") }
                    .distinctUntilChanged()
                    .hide()
}
