/*
 * Wraps a cause with a fixed retry-later unavailability message.
 */
package com.torrodex.coach.coaching

class DCMServiceUnavailableException constructor(e: Throwable): DCMException("Service is unavailable. Please try again later.", e)
