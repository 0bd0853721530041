package com.torrodex.coach.domain.error.plan

/**
 * Thrown when a stored plan has no session left to do.
 */
class MissingNextSessionException : Exception("The plan has no next session")
