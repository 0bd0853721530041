/*
 * Sealed root of the Link Data errors, so a when over its subclasses can be exhaustive. Each
 * constructor passes its arguments unchanged to RuntimeException.
 */
package com.torrodex.coach.linkdata

/**
 * Base exception of Link Data
 */
sealed class LDException : RuntimeException {
    constructor() : super()
    constructor(message: String?) : super(message)
    constructor(message: String?, cause: Throwable?) : super(message, cause)
    constructor(cause: Throwable?) : super(cause)
    constructor(message: String?, cause: Throwable?, enableSuppression: Boolean, writableStackTrace: Boolean) :
            super(message, cause, enableSuppression, writableStackTrace)
}
