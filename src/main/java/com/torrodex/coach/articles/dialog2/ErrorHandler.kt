package com.torrodex.coach.articles.dialog2

/**
 * Handler for ApiException
 *
 */
interface ErrorHandler {
    /**
     * Handles an error thrown by the action named [tag]
     *
     * @param error - Error catched
     * @param tag - Name of the failed action, used in logs
     * @param modifier - lambda of [ErrorHandlingOptions] for more precise error handling
     *
     */
    fun handle(error: Throwable, tag: String, modifier:(ErrorHandlingOptions.()->Unit)? = null)
}
