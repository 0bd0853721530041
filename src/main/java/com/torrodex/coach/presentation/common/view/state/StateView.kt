package com.torrodex.coach.presentation.common.view.state

/**
 * A view that shows its loading progress and its error state.
 */
interface StateView {
    fun applyState(inProgress: Boolean, error: Boolean)
}
