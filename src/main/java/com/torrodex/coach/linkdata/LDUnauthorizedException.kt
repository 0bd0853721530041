package com.torrodex.coach.linkdata

/**
 * Thrown when Link Data rejected an unauthorized request
 */
class LDUnauthorizedException(e: Throwable) : LDException("Invalid Request Key", e)
