/*
 * Holds the latest onboarding measures selection state and replays it to each new observer.
 */
package com.torrodex.coach.domain.onboarding.measures.entity

import com.torrodex.coach.domain.onboarding.model.MeasuresSelectionState
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Single
import toothpick.InjectConstructor

/**
 * Publish latest measures selection state
 */
@InjectConstructor
class MeasuresPublisher {

    /**
     * Seeded with an all-null state, so a value always exists: observers get it at once and
     * currentMeasuresState never waits.
     */
    private val measuresState: BehaviorRelay<MeasuresSelectionState> = BehaviorRelay.createDefault(MeasuresSelectionState())

    /**
     * LATEST drops intermediate states for a slow subscriber; hide stops callers from casting back
     * to the relay.
     */
    fun observeMeasuresState(): Flowable<MeasuresSelectionState> = measuresState.toFlowable(BackpressureStrategy.LATEST).hide()

    fun currentMeasuresState(): Single<MeasuresSelectionState> = measuresState.firstOrError()

    fun notifyStateChanged(newState: MeasuresSelectionState) = measuresState.accept(newState)
}
