package com.torrodex.coach.linkdata

/**
 * Thrown when Link Data client tried to request user's data but no user has been logged in yet
 *
 * @property reason reason of this error
 */
data class LDUnknownUserException(val reason: String) : LDException("User need to log in first to access his data")
