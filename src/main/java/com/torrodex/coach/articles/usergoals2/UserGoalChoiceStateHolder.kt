/*
 * Relays goal-choice states to observers: a new subscriber gets the latest state first,
 * backpressure keeps only the newest, consecutive equal states are skipped, and hide() keeps
 * callers from reaching the relay itself.
 */
package com.torrodex.coach.articles.usergoals2

import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import com.torrodex.coach.articles.usergoals.UserGoalChoiceState

class UserGoalChoiceStateHolder {

    private val stateRelay = BehaviorRelay.create<UserGoalChoiceState>()

    fun setState(newState: UserGoalChoiceState) {
        stateRelay.accept(newState)
    }

    fun observeState(): Flowable<UserGoalChoiceState> =
        stateRelay.toFlowable(BackpressureStrategy.LATEST).distinctUntilChanged().hide()
}
