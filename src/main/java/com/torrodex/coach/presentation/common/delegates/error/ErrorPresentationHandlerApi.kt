/*
 * Contract for presenting a handled error, optionally preparing its reactions, or an unexpected
 * one.
 */
package com.torrodex.coach.presentation.common.delegates.error

interface ErrorPresentationHandlerApi {
    fun handle(error: Throwable, message: String, prepareHandler: ((ErrorReactions) -> Unit)? = null)
    fun unexpected(error: Throwable, message: String)
}
