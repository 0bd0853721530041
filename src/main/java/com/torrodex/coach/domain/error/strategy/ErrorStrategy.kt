package com.torrodex.coach.domain.error.strategy

/**
 * What the presentation should do with a classified error.
 */
enum class ErrorStrategy {
    FATAL,
    CHECK,
    INFO,
    ACCESS,
    SKIP,
    RETRY
}
