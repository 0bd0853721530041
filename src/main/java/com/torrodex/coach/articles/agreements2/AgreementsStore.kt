/*
 * Holds the latest agreements state and replays it to readers, either as a one-off value or as a
 * stream.
 */
package com.torrodex.coach.articles.agreements2

import com.torrodex.coach.articles.onboarding6.AgreementsState
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Single

class AgreementsStore {
    private val stateRelay = BehaviorRelay.create<AgreementsState>()

    fun getStateOnce(): Single<AgreementsState> = stateRelay.firstOrError()

    fun emit(newState: AgreementsState) {
        stateRelay.accept(newState)
    }

    /**
     * LATEST keeps only the newest state for slow subscribers.
     */
    fun observeState(): Flowable<AgreementsState> = stateRelay.toFlowable(BackpressureStrategy.LATEST).hide()
}
