package com.torrodex.coach.domain.error.strategy

/**
 * Data of an [ErrorStrategy.ACCESS] error: why the access was refused.
 */
enum class ErrorAccessSource {
    NO_RIGHTS,
    TOKEN_EXPIRED
}
