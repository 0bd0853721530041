/*
 * Wraps a cause as an API error reporting a missing resource.
 */
package com.torrodex.coach.articles.dcm

internal class ResourceNotFoundException(e: Throwable) : ApiException("Resource not found, wrong argument", e)
