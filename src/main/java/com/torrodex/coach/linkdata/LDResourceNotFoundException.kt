package com.torrodex.coach.linkdata

/**
 * Thrown when Link Data could not find the resource for the request
 */
class LDResourceNotFoundException(e: Throwable) : LDException("The resource does not exist", e)
