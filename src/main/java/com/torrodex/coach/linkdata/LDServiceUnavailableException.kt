package com.torrodex.coach.linkdata

/**
 * Thrown when Link Data service is unavailable
 */
class LDServiceUnavailableException(e: Throwable) : LDException("Service is unavailable. Please try again later.", e)
