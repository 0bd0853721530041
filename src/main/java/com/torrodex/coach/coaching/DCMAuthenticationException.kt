/*
 * Wraps a cause with a fixed authentication-failure message.
 */
package com.torrodex.coach.coaching

class DCMAuthenticationException constructor(e: Throwable) : DCMException("Failed to authenticate", e)
