package com.torrodex.coach.articles.usergoals2

import com.torrodex.coach.articles.kz0.b
import com.torrodex.coach.articles.s21.BackpressureStrategy
import com.torrodex.coach.articles.s21.Flowable
import com.torrodex.coach.articles.usergoals.UserGoalChoiceState

class UserGoalChoiceStateHolder {

    private val stateRelay = b.create<UserGoalChoiceState>()

    fun setState(newState: UserGoalChoiceState) {
        stateRelay.accept(newState)
    }

    /**
     * Slow subscribers get only the newest state, and consecutive equal states are emitted once.
     */
    fun observeState(): Flowable<UserGoalChoiceState> =
        stateRelay.toFlowable(BackpressureStrategy.LATEST).distinctUntilChanged().hide()
}
