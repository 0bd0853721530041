/*
 * Base type for API errors, built from a message and an optional cause.
 */
package com.torrodex.coach.articles.dcm

internal abstract class ApiException : Exception {
    constructor(message: String) : super(message)
    constructor(message: String, cause: Throwable) : super(message, cause)
}
