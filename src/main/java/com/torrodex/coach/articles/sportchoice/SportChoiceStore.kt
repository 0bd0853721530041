/*
 * Holds the latest sport choice state in a BehaviorRelay, so new subscribers receive it at once.
 * observeState drops consecutive equal states and keeps only the latest under backpressure, and
 * firstState takes the current state or waits for one.
 */
package com.torrodex.coach.articles.sportchoice

import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.BackpressureStrategy
import io.reactivex.Single
import io.reactivex.Flowable
import com.torrodex.coach.domain.onboarding.model.FavoriteSportChoiceState

class SportChoiceStore {

    private val sportChoiceStates: BehaviorRelay<FavoriteSportChoiceState> = BehaviorRelay.create()

    fun pushState(newState: FavoriteSportChoiceState) {
        sportChoiceStates.accept(newState)
    }

    fun observeState(): Flowable<FavoriteSportChoiceState> {
        return sportChoiceStates.toFlowable(BackpressureStrategy.LATEST).distinctUntilChanged().hide()
    }

    fun firstState(): Single<FavoriteSportChoiceState> {
        return sportChoiceStates.firstOrError()
    }
}
