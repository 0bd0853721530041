package com.torrodex.coach.domain.error.onboarding

/**
 * Thrown when the favorite sports selection is empty.
 */
class SportsNotSelectedException(message: String? = null) : Exception(message)
