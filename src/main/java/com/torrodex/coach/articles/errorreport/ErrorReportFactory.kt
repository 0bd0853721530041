/*
 * Builds an ErrorInfo for each ErrorAction, using ErrorMessageBuilder for the text and pairing it
 * with the throwable and an optional payload. The retry and skip variants without data delegate to
 * their with-data forms and pass null.
 */
package com.torrodex.coach.articles.errorreport

class ErrorReportFactory(private val formatHelper: ErrorMessageBuilder) : ErrorReporter {

    override fun createAccessError(
        place: String,
        debugMessage: String,
        cause: Throwable,
        data: ErrorContext
    ): ErrorInfo {
        return ErrorInfo(formatHelper.buildReport(place, debugMessage, cause), cause, ErrorAction.ACCESS, data)
    }

    override fun createFatalErrorWithoutCause(place: String, debugMessage: String): ErrorInfo {
        // The builder gets a null cause here, so the report has no cause section and ends right
        // after the debug message.
        return ErrorInfo(formatHelper.buildReport(place, debugMessage, null), null, ErrorAction.FATAL)
    }

    override fun createFatalErrorWithCause(place: String, debugMessage: String, cause: Throwable): ErrorInfo {
        return ErrorInfo(
            formatHelper.buildReport(place, debugMessage, cause),
            cause, ErrorAction.FATAL
        )
    }

    override fun createRetryErrorWithCause(place: String, debugMessage: String, cause: Throwable): ErrorInfo {
        return createRetryErrorWithData(place, debugMessage, cause, null)
    }

    override fun createRetryErrorWithData(place: String, debugMessage: String, cause: Throwable, data: Any?): ErrorInfo {
        return ErrorInfo(
            formatHelper.buildReport(place, debugMessage, cause),
            cause, ErrorAction.RETRY, data
        )
    }

    override fun createInfoError(place: String, debugMessage: String, cause: Throwable, data: ErrorCode): ErrorInfo {
        return ErrorInfo(formatHelper.buildReport(place, debugMessage, cause), cause, ErrorAction.INFO, data)
    }

    override fun createSkipErrorWithCause(place: String, debugMessage: String, cause: Throwable): ErrorInfo {
        return createSkipErrorWithData(place, debugMessage, cause, null)
    }

    /**
     * This method has no override modifier, so callers reach it only through the
     * ErrorReportFactory type, not through ErrorReporter.
     */
    fun createSkipErrorWithData(place: String, debugMessage: String, cause: Throwable, data: Any?): ErrorInfo {
        return ErrorInfo(formatHelper.buildReport(place, debugMessage, cause), cause, ErrorAction.SKIP, data)
    }

    /**
     * The ErrorCheckSource goes in the same payload position that other methods use for data or an
     * ErrorCode.
     */
    override fun createCheckError(place: String, debugMessage: String, cause: Throwable, type: ErrorCheckSource): ErrorInfo {
        return ErrorInfo(formatHelper.buildReport(place, debugMessage, cause), cause, ErrorAction.CHECK, type)

    }
}
