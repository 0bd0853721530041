package com.torrodex.coach.domain.error.plan

/**
 * Thrown when a stored plan does not hold the requested session.
 */
class MissingSessionException : Exception("The plan does not hold this session")
