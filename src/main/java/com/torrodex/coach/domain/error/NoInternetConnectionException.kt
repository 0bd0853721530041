package com.torrodex.coach.domain.error

/**
 * A request could not reach the server because the device is offline.
 */
class NoInternetConnectionException(cause: Throwable? = null) : RuntimeException("No internet connection", cause)
