/*
 * Holds the latest measures selection in a BehaviorRelay; currentState emits that latest value
 * once, or waits for the first publish if there is none yet.
 */
package com.torrodex.coach.articles.measures.selection

import com.jakewharton.rxrelay2.BehaviorRelay
import com.torrodex.coach.domain.onboarding.model.MeasuresSelectionState
import io.reactivex.Single

class MeasuresStateHolder {

    private val state = BehaviorRelay.create<MeasuresSelectionState>()

    fun currentState(): Single<MeasuresSelectionState> {
        return state.firstOrError()
    }

    fun publish(newState: MeasuresSelectionState) {
        state.accept(newState)
    }
}
