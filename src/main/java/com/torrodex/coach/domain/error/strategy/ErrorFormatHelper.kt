package com.torrodex.coach.domain.error.strategy

import toothpick.InjectConstructor

/**
 * This class compose a formatted error message.
 * When a cause is given, the chain of exception causes is displayed with the message
 * of each exception of the chain.
 */
@InjectConstructor
class ErrorFormatHelper {

    /**
     * Format an error source, it is composed of 3 parts separated by "."
     *  1. source type and place
     *  2. source method (optional)
     *  3. source cause displayed through a cause tree
     *
     * @param source the place that triggers the error
     * @param sourceMethod the function where the error has been triggered
     */
    fun format(source: String, sourceMethod: String?, cause: Throwable?): String {
        // Example: source "Repo", method "load", an IOException caused by SocketException("reset")
        // gives "at Repo.load.\n\nCause of exceptions:\n- IOException\n- SocketException:
        // reset.\n\nIOException the most probable cause to be investigated."
        val composer = StringBuilder()
            .append("at")
            .append(CHAR_SPACE)
            .append(source)

        // An empty method name is skipped so the output never holds two dots in a row.
        if (sourceMethod != null && sourceMethod.isNotEmpty()) {
            composer.append(CHAR_DOT)
                .append(sourceMethod)
        }

        if (cause != null) {
            composer.append(CHAR_DOT).append(CHAR_NEW_LINE)
                .append(CHAR_NEW_LINE)
                .append("Cause of exceptions:")
                .append(CHAR_NEW_LINE)
                .append(CHAR_HYPHEN)
                .append(CHAR_SPACE)
                .append(cause.javaClass.simpleName)
            // The top cause is printed above, so unwrapping starts at its own cause with an empty
            // history.
            unwrapExceptionsChain(composer, cause, EXCEPTION_CHAIN_MAX_DEPTH, ArrayList())

            // This names the outermost cause, not the deepest one in the chain.
            composer.append(CHAR_NEW_LINE)
                .append(CHAR_NEW_LINE)
                .append(cause.javaClass.simpleName)
                .append(CHAR_SPACE)
                .append("the most probable cause to be investigated")

        }
        // Always ends with a dot, even with no cause: "at Repo.".
        composer.append(CHAR_DOT)
        return composer.toString()
    }

    private fun unwrapExceptionsChain(
        composer: StringBuilder,
        error: Throwable?,
        limit: Int,
        previousExceptions: MutableList<Throwable>
    ): StringBuilder {
        val cause = error?.cause
        // The chain ends when there is no deeper cause or the depth limit reaches zero.
        if (cause != null && limit != 0) {
            for (exception in previousExceptions) {
                // Loops are caught by class, not by identity, so a second exception of a seen
                // class also ends the output.
                if (exception.javaClass == cause.javaClass) {
                    composer.append("recursive stack trace detected at")
                        .append(CHAR_SPACE)
                        .append(cause.javaClass.simpleName)
                        .append(CHAR_DOT)
                    return composer
                }
            }
            previousExceptions.add(cause)
            composer.append(CHAR_NEW_LINE)
                .append(CHAR_HYPHEN).append(CHAR_SPACE)
                .append(cause.javaClass.simpleName)
            val message = cause.message
            if (message != null && message.isNotEmpty()) {
                composer
                    .append(CHAR_COLON)
                    .append(CHAR_SPACE)
                    .append(message)
            }
            previousExceptions.add(cause)
            return unwrapExceptionsChain(
                composer = composer,
                error = cause,
                limit = limit - 1,
                previousExceptions = previousExceptions)
        } else {
            // This dot closes the cause list, in addition to the one added at the end of format.
            composer.append(CHAR_DOT)
            return composer
        }
    }

    companion object {
        private const val CHAR_COLON = ':'
        private const val CHAR_DOT = '.'
        private const val CHAR_HYPHEN = '-'
        private const val CHAR_NEW_LINE = '\n'
        private const val CHAR_SPACE = ' '
        /**
         * At most five causes below the top one are listed.
         */
        private const val EXCEPTION_CHAIN_MAX_DEPTH = 5
    }
}
