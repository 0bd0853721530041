/*
 * Wraps a failure cause as an API error with a fixed authentication message.
 */
package com.torrodex.coach.articles.dcm

internal class AuthenticationException(e: Throwable) : ApiException("Failed to authenticate", e)
