/*
 * Builds DCErrorDescriptor values that pair a formatted message with one ErrorStrategy, so callers
 * choose how an error is handled by choosing a factory method. Every method builds its message
 * with ErrorFormatHelper.format, passing place as the source and debugMessage as the method part.
 * unexpected passes no cause, so its message has no cause section and its descriptor has no cause.
 * check, info and access store a typed source object in data, while skip and retry take any data
 * or none. The three-argument skip and retry overloads pass null data to their four-argument
 * forms. The formatter is supplied by Toothpick constructor injection.
 */
package com.torrodex.coach.domain.error.strategy

import toothpick.InjectConstructor

/**
 * Each method create a [DCErrorDescriptor] including:
 *  - The strategy to apply in case of error
 *  - The error message to be output along the performed strategy
 *  - If needed, the exception that caused the error
 */
@InjectConstructor
class DCErrorDescriptorFactory(private val formatHelper: ErrorFormatHelper) : DCErrorDescriptorFactoryApi {

    /**
     * Strategy = [ErrorStrategy.FATAL]
     */
    override fun unexpected(place: String, debugMessage: String): DCErrorDescriptor =
            DCErrorDescriptor(formatHelper.format(place, debugMessage, null),
                              strategy = ErrorStrategy.FATAL)

    /**
     * Strategy = [ErrorStrategy.FATAL]
     */
    override fun fatal(place: String, debugMessage: String, cause: Throwable): DCErrorDescriptor =
            DCErrorDescriptor(formatHelper.format(place, debugMessage, cause),
                              cause = cause,
                              strategy = ErrorStrategy.FATAL)

    /**
     * Strategy = [ErrorStrategy.CHECK]
     */
    override fun check(place: String, debugMessage: String, cause: Throwable, type: ErrorCheckSource): DCErrorDescriptor =
            DCErrorDescriptor(formatHelper.format(place, debugMessage, cause),
                              cause = cause,
                              strategy = ErrorStrategy.CHECK,
                              data = type)

    /**
     * Strategy = [ErrorStrategy.INFO]
     */
    override fun info(place: String, debugMessage: String, cause: Throwable, data: ErrorInfoSource): DCErrorDescriptor =
            DCErrorDescriptor(formatHelper.format(place, debugMessage, cause),
                              cause = cause,
                              strategy = ErrorStrategy.INFO,
                              data = data)

    /**
     * Strategy = [ErrorStrategy.ACCESS]
     */
    override fun access(place: String, debugMessage: String, cause: Throwable, data: ErrorAccessSource): DCErrorDescriptor =
            DCErrorDescriptor(formatHelper.format(place, debugMessage, cause),
                              cause = cause,
                              strategy = ErrorStrategy.ACCESS,
                              data = data)

    /**
     * Strategy = [ErrorStrategy.SKIP]
     */
    override fun skip(place: String, debugMessage: String, cause: Throwable): DCErrorDescriptor = skip(place, debugMessage, cause, null)

    /**
     * Strategy = [ErrorStrategy.SKIP]
     */
    override fun skip(place: String, debugMessage: String, cause: Throwable, data: Any?): DCErrorDescriptor {
        // The message lists the cause and up to five nested causes. For example, place "Repo",
        // debugMessage "load" and an IOException with no cause give "at Repo.load." followed by
        // "Cause of exceptions:", then "- IOException.", then "IOException the most probable cause
        // to be investigated.".
        return DCErrorDescriptor(formatHelper.format(place, debugMessage, cause),
                                 cause = cause,
                                 strategy = ErrorStrategy.SKIP,
                                 data = data)
    }

    /**
     * Strategy = [ErrorStrategy.RETRY]
     */
    override fun retry(place: String, debugMessage: String, cause: Throwable): DCErrorDescriptor = retry(place, debugMessage, cause, null)

    /**
     * Strategy = [ErrorStrategy.RETRY]
     */
    override fun retry(place: String,
                       debugMessage: String,
                       cause: Throwable,
                       data: Any?): DCErrorDescriptor {
        // Builds the same message, cause and data as skip. Only the strategy differs, and data is
        // null when this is reached through the three-argument overload.
        return DCErrorDescriptor(
                formatHelper.format(place, debugMessage, cause),
                cause = cause,
                strategy = ErrorStrategy.RETRY,
                data = data)
    }
}
