/*
 * API error that takes an HTTP status code and message; its cause is a new empty Throwable.
 */
package com.torrodex.coach.articles.dcm

internal class HttpStatusException(private val statusCode: Int, message: String) : ApiException(message, Throwable())
