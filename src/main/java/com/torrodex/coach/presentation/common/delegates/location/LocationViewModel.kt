package com.torrodex.coach.presentation.common.delegates.location

/**
 * What LocationPresenterDelegate asks of a screen's view model when location is off.
 */
interface LocationViewModel {
    fun requestLocation()
}
