package com.torrodex.coach.domain.error.onboarding

/**
 * The server refused the user's measures (height, weight) as out of range.
 */
class MeasuresValidationException(message: String? = null, cause: Throwable? = null) : RuntimeException(message, cause)
