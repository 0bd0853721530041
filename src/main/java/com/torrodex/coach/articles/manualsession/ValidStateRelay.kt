package com.torrodex.coach.articles.manualsession

import com.torrodex.coach.articles.kz0.b
import com.torrodex.coach.articles.model.ValidState
import com.torrodex.coach.articles.s21.a
import com.torrodex.coach.articles.s21.b0
import com.torrodex.coach.articles.s21.i
import com.torrodex.coach.articles.support.lazyLogger

/**
 * Holds the latest ValidState for the manual session, fed by the presenter after every session
 * change.
 */
class ValidStateRelay {

    private val logger by lazyLogger()

    private val validStateRelay: b<ValidState> = b.E1()

    fun getCurrentState(): b0<ValidState> = validStateRelay.i0()

    fun publish(newState: ValidState) {
        validStateRelay.accept(newState)
    }

    /**
     * Each value is logged at debug level with isValid and the full state.
     */
    fun observeManualSessionValidState(): i<ValidState> =
            validStateRelay
                    .s1(a.LATEST)
                    .U { logger.debug("[MANUAL FIX] session valid:\n isValid = ${it.isValid},\nfull = $it") }
                    .K()
                    .t0()
}
