package com.torrodex.coach.domain.error.manual

/**
 * A manual session's values (duration, distance, date) are not enough to save it.
 */
class InvalidManualSessionException : RuntimeException("Invalid manual session")
