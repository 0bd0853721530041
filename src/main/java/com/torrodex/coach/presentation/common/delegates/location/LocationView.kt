package com.torrodex.coach.presentation.common.delegates.location

/**
 * A view that asks the user to turn the location on.
 */
interface LocationView {
    fun requestLocation()
}
