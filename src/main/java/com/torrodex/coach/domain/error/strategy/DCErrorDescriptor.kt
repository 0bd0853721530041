package com.torrodex.coach.domain.error.strategy

/**
 * A classified error: the formatted message, the strategy to apply, the cause and the data that
 * goes with the strategy (an [ErrorInfoSource], [ErrorCheckSource], [ErrorAccessSource]...).
 */
data class DCErrorDescriptor(
    val message: String,
    val cause: Throwable? = null,
    val strategy: ErrorStrategy,
    val data: Any? = null
)
