package com.torrodex.coach.articles.manualsession

import com.torrodex.coach.articles.kz0.b
import com.torrodex.coach.articles.manualsession4.ManualSession
import com.torrodex.coach.articles.s21.a
import com.torrodex.coach.articles.s21.b0
import com.torrodex.coach.articles.s21.i
import com.torrodex.coach.articles.support.lazyLogger

/**
 * Holds the latest ManualSession. publish writes to it, and getCurrentSession and
 * observeManualSession both read from the same state.
 */
class ManualSessionRelay : ManualSessionSource {

    private val logger by lazyLogger()

    private val manualSessionState: b<ManualSession> = b.E1()

    override fun getCurrentSession(): b0<ManualSession> = manualSessionState.i0()

    override fun publish(newState: ManualSession) {
        manualSessionState.accept(newState)
    }

    /**
     * Each value passed on is logged at debug level.
     */
    override fun observeManualSession(): i<ManualSession> =
            manualSessionState
                    .s1(a.LATEST)
                    .U { logger.debug("[MANUAL FIX] session published: $it") }
                    .K()
                    .t0()
}
