package com.torrodex.coach.domain.error.strategy

/**
 * Data of an [ErrorStrategy.INFO] error: what went wrong, to be told to the user.
 */
enum class ErrorInfoSource {
    RESOURCE_NOT_FOUND,
    INVALID_ARGUMENTS,
    DATA_CORRUPTED,
    SERVER_UNAVAILABLE,
    BROWSER_NOT_FOUND
}
