/*
 * Keeps the latest manual session in a BehaviorRelay, so new subscribers receive the most recent
 * value at once. getCurrentSession waits for and returns one value. observeManualSession streams
 * updates, keeps only the newest value under backpressure, and skips values equal to the previous
 * one.
 */
package com.torrodex.coach.articles.manualsession

import com.jakewharton.rxrelay2.BehaviorRelay
import com.torrodex.coach.articles.manualsession4.ManualSession
import io.reactivex.BackpressureStrategy
import io.reactivex.Single
import io.reactivex.Flowable
import com.torrodex.coach.articles.support.lazyLogger

class ManualSessionRelay : ManualSessionSource {

    private val logger by lazyLogger()

    private val manualSessionState: BehaviorRelay<ManualSession> = BehaviorRelay.create()

    override fun getCurrentSession(): Single<ManualSession> = manualSessionState.firstOrError()

    override fun publish(newState: ManualSession) {
        manualSessionState.accept(newState)
    }

    override fun observeManualSession(): Flowable<ManualSession> =
            manualSessionState
                    .toFlowable(BackpressureStrategy.LATEST)
                    .doOnNext { logger.debug("[MANUAL FIX] session published: $it") }
                    .distinctUntilChanged()
                    .hide()
}
