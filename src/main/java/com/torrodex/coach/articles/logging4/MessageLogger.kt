/*
 * Defines a logger with five levels, each with a message-only method and a variant that also takes
 * a throwable. The companion builds instances from plain callbacks. create wraps ten callbacks in
 * a private subclass that forwards each call unchanged. createNoOp fills every slot with an empty
 * lambda, so all logging calls are dropped.
 */
package com.torrodex.coach.articles.logging4



abstract class MessageLogger {

    abstract fun trace(message: String)

    abstract fun traceError(message: String, error: Throwable)

    abstract fun debug(message: String)

    abstract fun debugError(message: String, error: Throwable)

    abstract fun info(message: String)

    abstract fun infoError(message: String, error: Throwable)

    abstract fun warn(message: String)

    abstract fun warnError(message: String, error: Throwable)

    abstract fun error(message: String)

    abstract fun errorError(message: String, error: Throwable)

    companion object {

        // @JvmStatic lets Java call MessageLogger.create without going through Companion. All five
        // message callbacks share one type, as do all five error callbacks, so only argument
        // position or name ties each one to its level.
        @JvmStatic
        fun create(
            traceMessage: (String) -> Unit,
            debugMessage: (String) -> Unit,
            infoMessage: (String) -> Unit,
            warnMessage: (String) -> Unit,
            errorMessage: (String) -> Unit,
            traceError: (String, Throwable) -> Unit,
            debugError: (String, Throwable) -> Unit,
            infoError: (String, Throwable) -> Unit,
            warnError: (String, Throwable) -> Unit,
            errorError: (String, Throwable) -> Unit
        ): MessageLogger = DelegatingMessageLogger(
            traceMessage = traceMessage,
            debugMessage = debugMessage,
            infoMessage = infoMessage,
            warnMessage = warnMessage,
            errorMessage = errorMessage,
            traceError = traceError,
            debugError = debugError,
            infoError = infoError,
            warnError = warnError,
            errorError = errorError
        )

        // The arguments are positional and follow create's parameter order: the five one-argument
        // lambdas fill the message slots, then the five two-argument lambdas fill the error slots.
        @JvmStatic
        fun createNoOp(): MessageLogger =
            create({}, {}, {}, {}, {}, { _, _ -> }, { _, _ -> }, { _, _ -> }, { _, _ -> }, { _, _ -> })
    }

    /**
     * Keeps one callback per method and adds no level check, filtering or formatting; each call
     * goes straight to its own callback.
     */
    private class DelegatingMessageLogger(
        private val traceMessage: (String) -> Unit,
        private val debugMessage: (String) -> Unit,
        private val infoMessage: (String) -> Unit,
        private val warnMessage: (String) -> Unit,
        private val errorMessage: (String) -> Unit,
        private val traceError: (String, Throwable) -> Unit,
        private val debugError: (String, Throwable) -> Unit,
        private val infoError: (String, Throwable) -> Unit,
        private val warnError: (String, Throwable) -> Unit,
        private val errorError: (String, Throwable) -> Unit
    ) : MessageLogger() {

        // The error callbacks share their names with the member functions, so they are invoked explicitly.

        override fun trace(message: String) {
            // The one-argument callbacks have names distinct from the methods, such as
            // traceMessage for trace, so plain call syntax reaches the property.
            traceMessage(message)
        }

        override fun traceError(message: String, error: Throwable) {
            traceError.invoke(message, error)
        }

        override fun debug(message: String) {
            debugMessage(message)
        }

        override fun debugError(message: String, error: Throwable) {
            debugError.invoke(message, error)
        }

        override fun info(message: String) {
            infoMessage(message)
        }

        override fun infoError(message: String, error: Throwable) {
            infoError.invoke(message, error)
        }

        override fun warn(message: String) {
            warnMessage(message)
        }

        override fun warnError(message: String, error: Throwable) {
            warnError.invoke(message, error)
        }

        override fun error(message: String) {
            errorMessage(message)
        }

        override fun errorError(message: String, error: Throwable) {
            errorError.invoke(message, error)
        }
    }
}
