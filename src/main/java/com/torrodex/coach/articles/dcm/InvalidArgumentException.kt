/*
 * API error for bad arguments, with a fixed message and an optional cause.
 */
package com.torrodex.coach.articles.dcm

internal class InvalidArgumentException : ApiException {
    constructor() : super("Invalid or missing argument")
    constructor(e: Throwable) : super("Invalid or missing argument", e)
}
