/*
 * Wraps a cause as an API error reporting an unparseable response.
 */
package com.torrodex.coach.articles.dcm

internal class ResponseParsingException(e: Throwable) :
    ApiException("Response parsing error. Please contact with developers", e)
