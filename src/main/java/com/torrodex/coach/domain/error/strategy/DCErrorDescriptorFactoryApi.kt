/*
 * Each method takes a place and a debug message and returns a descriptor for one ErrorStrategy.
 * BaseErrorClassifier and ErrorHandlingHelper pass their source or tag as the place and the method
 * text as the debug message.
 */
package com.torrodex.coach.domain.error.strategy

/**
 * Builds the [DCErrorDescriptor] of each [ErrorStrategy].
 */
interface DCErrorDescriptorFactoryApi {
    /**
     * Unlike the others, this method takes no cause. ErrorHandlingHelper.unexpected uses it for
     * states that have no error behind them.
     */
    fun unexpected(place: String, debugMessage: String): DCErrorDescriptor
    fun fatal(place: String, debugMessage: String, cause: Throwable): DCErrorDescriptor
    fun check(place: String, debugMessage: String, cause: Throwable, type: ErrorCheckSource): DCErrorDescriptor
    fun info(place: String, debugMessage: String, cause: Throwable, data: ErrorInfoSource): DCErrorDescriptor
    fun access(place: String, debugMessage: String, cause: Throwable, data: ErrorAccessSource): DCErrorDescriptor
    fun skip(place: String, debugMessage: String, cause: Throwable): DCErrorDescriptor
    fun skip(place: String, debugMessage: String, cause: Throwable, data: Any?): DCErrorDescriptor
    fun retry(place: String, debugMessage: String, cause: Throwable): DCErrorDescriptor
    /**
     * ErrorHandlingHelper.retry calls this data-carrying form.
     */
    fun retry(place: String, debugMessage: String, cause: Throwable, data: Any?): DCErrorDescriptor
}
