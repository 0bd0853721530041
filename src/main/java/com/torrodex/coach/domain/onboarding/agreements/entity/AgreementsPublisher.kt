/*
 * Holds the latest agreements state in a BehaviorRelay, which replays the last accepted value to
 * each new subscriber.
 */
package com.torrodex.coach.domain.onboarding.agreements.entity

import com.torrodex.coach.domain.onboarding.model.AgreementsState
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Single
import toothpick.InjectConstructor

/**
 * Publish latest agreements state
 */
@InjectConstructor
class AgreementsPublisher {

    private val agreementsState: BehaviorRelay<AgreementsState> = BehaviorRelay.create()

    fun observeChoiceState(): Flowable<AgreementsState> = agreementsState.toFlowable(BackpressureStrategy.LATEST).hide()

    /**
     * If nothing has been published yet, this waits for the first value; a relay never completes,
     * so the error case is not reached.
     */
    fun currentChoiceState(): Single<AgreementsState> = agreementsState.firstOrError()

    fun notifyStateChanged(newState: AgreementsState) = agreementsState.accept(newState)
}
