package com.torrodex.coach.presentation.common.delegates.location

/**
 * A view model whose view can ask the user to turn the location on ([LocationPresenterDelegate]).
 */
interface LocationViewModel {
    fun requestLocation()
}
