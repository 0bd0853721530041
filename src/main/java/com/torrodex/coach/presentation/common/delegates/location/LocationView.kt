package com.torrodex.coach.presentation.common.delegates.location

/**
 * A screen that tells the user that location must be switched on.
 */
interface LocationView {
    fun requestLocation()
}
