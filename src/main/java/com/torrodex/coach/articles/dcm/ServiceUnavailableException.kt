/*
 * Wraps a cause as an API error reporting an unavailable service.
 */
package com.torrodex.coach.articles.dcm

internal class ServiceUnavailableException(e: Throwable) :
    ApiException(
        "Service is unavailable. Please try again later.",
        e
    )
