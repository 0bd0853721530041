/*
 * Distinguishes three feeling states: nothing picked yet, a picked feeling, and an explicit choice
 * of no feeling.
 */
package com.torrodex.coach.presentation.main.report.module.review.model

import com.torrodex.coach.presentation.common.Feeling

sealed class FeelingState {

    object NoneState : FeelingState()
    /**
     * feeling is null only for NoFeeling.
     */
    sealed class FeelingSelected(val feeling: Feeling?) : FeelingState() {
        class WithFeeling(feeling: Feeling) : FeelingSelected(feeling)
        object NoFeeling : FeelingSelected(null)
    }
}
