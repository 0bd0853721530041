/*
 * Formats an error report string from a place, an optional debug message and an optional
 * throwable, then lists up to five nested causes. buildReport writes the header and the top cause,
 * and appendCauseChain adds each deeper cause by recursion on the same StringBuilder.
 */
package com.torrodex.coach.articles.errorreport

internal class ErrorMessageBuilder {

    fun buildReport(place: String, debugMessage: String?, cause: Throwable?): String {
        val report = StringBuilder()
        report.append("at").append(" ").append(place)
            .run { if (!debugMessage.isNullOrEmpty()) append(".").append(debugMessage) else this }
            .run {
                // Example: place Login, message token expired and an IOException caused by
                // SocketTimeoutException(timeout) give "at Login.token expired.", a blank line,
                // "Cause of exceptions:", "- IOException", "- SocketTimeoutException: timeout.", a
                // blank line, then "IOException the most probable cause to be investigated."
                if (cause != null) {
                    append(".").append("\n").append("\n")
                        .append("Cause of exceptions:").append("\n").append("-").append(" ")
                        .append(cause.javaClass.simpleName)
                    appendCauseChain(this, cause, MAX_CAUSE_RECURSE, ArrayList())
                    append("\n").append("\n")
                        .append(cause.javaClass.simpleName).append(" ").append("the most probable cause to be investigated")
                } else {
                    // Returning the builder keeps both branches typed as StringBuilder, so the
                    // closing period is appended either way.
                    this
                }
            }.append(".")
        return report.toString()
    }

    /**
     * level counts down from MAX_CAUSE_RECURSE, and the walk ends with a single period at zero or
     * when the current throwable has no cause. The list holds causes already printed, and they are
     * compared by class, not identity.
     */
    private fun appendCauseChain(
        report: StringBuilder, cause: Throwable?, level: Int,
        recursiveExceptions: MutableList<Throwable?>
    ): StringBuilder {
        // stops as soon as an exception class already met in the chain comes back
        return if (cause?.cause != null && level != 0) {
            var stopRecursing = false
            val causeCause = cause.cause
            for (exception in recursiveExceptions) {
                if (exception?.javaClass == causeCause?.javaClass) {
                    stopRecursing = true
                    break
                }
            }
            if (stopRecursing) {
                return report.append("recursive stack trace detected at")
                    .append(' ')
                    .append(causeCause?.javaClass?.simpleName)
                    .append(".")
            } else {
                recursiveExceptions += causeCause
                report.append("\n").append("-").append(" ").append(causeCause?.javaClass?.simpleName)
                if (causeCause?.message?.isNotEmpty() == true) {
                    report.append(":").append(' ').append(causeCause?.message)
                }
                recursiveExceptions += causeCause
                appendCauseChain(report, causeCause, level - 1, recursiveExceptions)
            }

        } else {
            report.append(".")
        }
    }

    companion object {
        private const val MAX_CAUSE_RECURSE = 5
    }
}
