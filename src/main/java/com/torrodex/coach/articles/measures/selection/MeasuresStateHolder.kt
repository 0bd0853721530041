package com.torrodex.coach.articles.measures.selection

import com.torrodex.coach.articles.kz0.b
import com.torrodex.coach.articles.measurement.MeasuresSelectionState
import com.torrodex.coach.articles.s21.Single

class MeasuresStateHolder {

    private val state = b.create<MeasuresSelectionState>()

    /**
     * Takes only the first state the stream emits and then completes. If the stream ends without a
     * value, the Single errors.
     */
    fun currentState(): Single<MeasuresSelectionState> {
        return state.firstOrError()
    }

    fun publish(newState: MeasuresSelectionState) {
        state.accept(newState)
    }
}
