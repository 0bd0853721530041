package com.torrodex.coach.presentation.common.delegates.location

/**
 * A view model asked by LocationPresenterDelegate to have its view request location.
 */
interface LocationViewModel {
    fun requestLocation()
}
