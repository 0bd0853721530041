package com.torrodex.coach.articles.sportchoice

import com.torrodex.coach.domain.onboarding.model.FavoriteSportChoiceState
import com.torrodex.coach.articles.kz0.b
import com.torrodex.coach.articles.s21.a
import com.torrodex.coach.articles.s21.b0
import com.torrodex.coach.articles.s21.i

internal class SportChoiceStore {

    private val sportChoiceStates: b<FavoriteSportChoiceState> = b.E1()

    fun pushState(newState: FavoriteSportChoiceState) {
        // pushState feeds the single sportChoiceStates instance that both observeState and
        // firstState read from.
        sportChoiceStates.accept(newState)
    }

    fun observeState(): i<FavoriteSportChoiceState> {
        return sportChoiceStates.s1(a.LATEST).K().t0()
    }

    fun firstState(): b0<FavoriteSportChoiceState> {
        return sportChoiceStates.i0()
    }
}
