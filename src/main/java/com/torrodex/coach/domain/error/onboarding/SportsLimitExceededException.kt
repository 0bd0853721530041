package com.torrodex.coach.domain.error.onboarding

/**
 * Thrown when more favorite sports are selected than allowed.
 */
class SportsLimitExceededException(message: String? = null) : Exception(message)
