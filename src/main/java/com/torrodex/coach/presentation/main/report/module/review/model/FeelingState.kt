package com.torrodex.coach.presentation.main.report.module.review.model

import com.torrodex.coach.articles.glide.SumUpFeeling

sealed class FeelingState {

    object NoneState : FeelingState()
    /**
     * Only NoFeeling carries a null feeling; NoneState has no feeling at all.
     */
    sealed class FeelingSelected(val feeling: SumUpFeeling?) : FeelingState() {
        class WithFeeling(feeling: SumUpFeeling) : FeelingSelected(feeling)
        object NoFeeling : FeelingSelected(null)
    }
}
