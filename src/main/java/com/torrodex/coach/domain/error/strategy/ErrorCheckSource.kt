package com.torrodex.coach.domain.error.strategy

/**
 * Data of an [ErrorStrategy.CHECK] error: what the user has to check before retrying.
 */
enum class ErrorCheckSource {
    NETWORK,
    BLUETOOTH,
    GEOLOCATION,
    PERMISSION
}
