/*
 * Wraps an SLF4J Logger and passes every call straight to it, so it can be used wherever a Logger
 * is expected. Only the ten overloads that take a Throwable behave differently: one per level,
 * with and without a Marker. Each of these runs the wrapped call inside a try block. If that call
 * fails, it makes one plain message call at the same level, with the same marker.
 */
package com.torrodex.coach.articles.logging2

import org.slf4j.Logger
import org.slf4j.Marker

/**
 * Delegates to [logback]. If logging a throwable fails, the message is logged again
 * with only the throwable's class name appended.
 */
class SafeLogger(private val logback: Logger) : Logger {
    /**
     * The name is read from the wrapped logger on each call, so the wrapper has no name of its
     * own.
     */
    override fun getName(): String {
        return logback.name
    }

    /**
     * Level checks are answered by the wrapped logger, so callers that guard costly messages
     * behind these checks follow its configuration.
     */
    override fun isTraceEnabled(): Boolean {
        return logback.isTraceEnabled
    }

    /**
     * Calls without a Throwable have no try block, so anything the wrapped logger throws here
     * reaches the caller unchanged.
     */
    override fun trace(msg: String?) {
        logback.trace(msg)
    }

    override fun trace(format: String?, arg: Any?) {
        logback.trace(format, arg)
    }

    override fun trace(format: String?, arg1: Any?, arg2: Any?) {
        logback.trace(format, arg1, arg2)
    }

    /**
     * The spread operator passes the array's elements on as the wrapped logger's vararg, so it
     * receives the same argument list and not one nested array.
     */
    override fun trace(format: String?, vararg arguments: Any?) {
        logback.trace(format, *arguments)
    }

    override fun trace(msg: String?, t: Throwable?) {
        try {
            logback.trace(msg, t)
        } catch (e: Throwable) {
            // With msg "fetch failed" and an IOException, the fallback reads "fetch failed
            // IOException". A null msg prints as "null", and a null t leaves a trailing space
            // because orEmpty turns the missing name into an empty string. This call sits outside
            // the try, so if it throws too, that exception reaches the caller.
            logback.trace("${msg} ${t?.javaClass?.simpleName.orEmpty()}")
        }
    }

    override fun isTraceEnabled(marker: Marker?): Boolean {
        return logback.isTraceEnabled(marker)
    }

    override fun trace(marker: Marker?, msg: String?) {
        logback.trace(marker, msg)
    }

    override fun trace(marker: Marker?, format: String?, arg: Any?) {
        logback.trace(marker, format, arg)
    }

    override fun trace(marker: Marker?, format: String?, arg1: Any?, arg2: Any?) {
        logback.trace(marker, format, arg1, arg2)
    }

    override fun trace(marker: Marker?, format: String?, vararg argArray: Any?) {
        logback.trace(marker, format, *argArray)
    }

    /**
     * The marker variant uses the same guard as the overload without a marker.
     */
    override fun trace(marker: Marker?, msg: String?, t: Throwable?) {
        try {
            logback.trace(marker, msg, t)
        } catch (e: Throwable) {
            // The marker is passed to the fallback call as well, so marker-based filtering applies
            // to the shorter message just as it would to the original.
            logback.trace(marker, "${msg} ${t?.javaClass?.simpleName.orEmpty()}")
        }
    }

    /**
     * The debug methods repeat the trace pattern: plain forwarding, with the guard only on the two
     * Throwable overloads.
     */
    override fun isDebugEnabled(): Boolean {
        return logback.isDebugEnabled
    }

    override fun debug(msg: String?) {
        logback.debug(msg)
    }

    override fun debug(format: String?, arg: Any?) {
        logback.debug(format, arg)
    }

    override fun debug(format: String?, arg1: Any?, arg2: Any?) {
        logback.debug(format, arg1, arg2)
    }

    override fun debug(format: String?, vararg arguments: Any?) {
        logback.debug(format, *arguments)
    }

    /**
     * The fallback stays at debug level and is not raised to a higher one, so it is still filtered
     * by the debug threshold.
     */
    override fun debug(msg: String?, t: Throwable?) {
        try {
            logback.debug(msg, t)
        } catch (e: Throwable) {
            logback.debug("${msg} ${t?.javaClass?.simpleName.orEmpty()}")
        }
    }

    override fun isDebugEnabled(marker: Marker?): Boolean {
        return logback.isDebugEnabled(marker)
    }

    override fun debug(marker: Marker?, msg: String?) {
        logback.debug(marker, msg)
    }

    override fun debug(marker: Marker?, format: String?, arg: Any?) {
        logback.debug(marker, format, arg)
    }

    override fun debug(marker: Marker?, format: String?, arg1: Any?, arg2: Any?) {
        logback.debug(marker, format, arg1, arg2)
    }

    override fun debug(marker: Marker?, format: String?, vararg arguments: Any?) {
        logback.debug(marker, format, *arguments)
    }

    /**
     * Same marker-preserving guard as the trace variant, at debug level.
     */
    override fun debug(marker: Marker?, msg: String?, t: Throwable?) {
        try {
            logback.debug(marker, msg, t)
        } catch (e: Throwable) {
            logback.debug(marker, "${msg} ${t?.javaClass?.simpleName.orEmpty()}")
        }
    }

    /**
     * Info forwarding follows the same pattern as trace and debug.
     */
    override fun isInfoEnabled(): Boolean {
        return logback.isInfoEnabled
    }

    override fun info(msg: String?) {
        logback.info(msg)
    }

    override fun info(format: String?, arg: Any?) {
        logback.info(format, arg)
    }

    override fun info(format: String?, arg1: Any?, arg2: Any?) {
        logback.info(format, arg1, arg2)
    }

    override fun info(format: String?, vararg arguments: Any?) {
        logback.info(format, *arguments)
    }

    /**
     * The fallback drops t's message, cause and stack trace and keeps only its simple class name.
     * For an anonymous exception class that name is empty, so only msg and a space are logged.
     */
    override fun info(msg: String?, t: Throwable?) {
        try {
            logback.info(msg, t)
        } catch (e: Throwable) {
            logback.info("${msg} ${t?.javaClass?.simpleName.orEmpty()}")
        }
    }

    override fun isInfoEnabled(marker: Marker?): Boolean {
        return logback.isInfoEnabled(marker)
    }

    override fun info(marker: Marker?, msg: String?) {
        logback.info(marker, msg)
    }

    override fun info(marker: Marker?, format: String?, arg: Any?) {
        logback.info(marker, format, arg)
    }

    override fun info(marker: Marker?, format: String?, arg1: Any?, arg2: Any?) {
        logback.info(marker, format, arg1, arg2)
    }

    override fun info(marker: Marker?, format: String?, vararg arguments: Any?) {
        logback.info(marker, format, *arguments)
    }

    /**
     * Marker and level are both carried into the info fallback.
     */
    override fun info(marker: Marker?, msg: String?, t: Throwable?) {
        try {
            logback.info(marker, msg, t)
        } catch (e: Throwable) {
            logback.info(marker, "${msg} ${t?.javaClass?.simpleName.orEmpty()}")
        }
    }

    /**
     * Warn methods forward unchanged except for the Throwable overloads below.
     */
    override fun isWarnEnabled(): Boolean {
        return logback.isWarnEnabled
    }

    override fun warn(msg: String?) {
        logback.warn(msg)
    }

    override fun warn(format: String?, arg: Any?) {
        logback.warn(format, arg)
    }

    override fun warn(format: String?, arg1: Any?, arg2: Any?) {
        logback.warn(format, arg1, arg2)
    }

    override fun warn(format: String?, vararg arguments: Any?) {
        logback.warn(format, *arguments)
    }

    /**
     * As with the other levels, this fallback at warn level is not itself guarded.
     */
    override fun warn(msg: String?, t: Throwable?) {
        try {
            logback.warn(msg, t)
        } catch (e: Throwable) {
            logback.warn("${msg} ${t?.javaClass?.simpleName.orEmpty()}")
        }
    }

    override fun isWarnEnabled(marker: Marker?): Boolean {
        return logback.isWarnEnabled(marker)
    }

    override fun warn(marker: Marker?, msg: String?) {
        logback.warn(marker, msg)
    }

    override fun warn(marker: Marker?, format: String?, arg: Any?) {
        logback.warn(marker, format, arg)
    }

    override fun warn(marker: Marker?, format: String?, arg1: Any?, arg2: Any?) {
        logback.warn(marker, format, arg1, arg2)
    }

    override fun warn(marker: Marker?, format: String?, vararg arguments: Any?) {
        logback.warn(marker, format, *arguments)
    }

    /**
     * The marker variant at warn level logs its fallback with the same marker.
     */
    override fun warn(marker: Marker?, msg: String?, t: Throwable?) {
        try {
            logback.warn(marker, msg, t)
        } catch (e: Throwable) {
            logback.warn(marker, "${msg} ${t?.javaClass?.simpleName.orEmpty()}")
        }
    }

    /**
     * Error methods close the set with the same forwarding and guard scheme.
     */
    override fun isErrorEnabled(): Boolean {
        return logback.isErrorEnabled
    }

    override fun error(msg: String?) {
        logback.error(msg)
    }

    override fun error(format: String?, arg: Any?) {
        logback.error(format, arg)
    }

    override fun error(format: String?, arg1: Any?, arg2: Any?) {
        logback.error(format, arg1, arg2)
    }

    override fun error(format: String?, vararg arguments: Any?) {
        logback.error(format, *arguments)
    }

    /**
     * A failure while logging an error still leaves a record at error level, holding the message
     * and the exception's class name.
     */
    override fun error(msg: String?, t: Throwable?) {
        try {
            logback.error(msg, t)
        } catch (e: Throwable) {
            logback.error("${msg} ${t?.javaClass?.simpleName.orEmpty()}")
        }
    }

    override fun isErrorEnabled(marker: Marker?): Boolean {
        return logback.isErrorEnabled(marker)
    }

    override fun error(marker: Marker?, msg: String?) {
        logback.error(marker, msg)
    }

    override fun error(marker: Marker?, format: String?, arg: Any?) {
        logback.error(marker, format, arg)
    }

    override fun error(marker: Marker?, format: String?, arg1: Any?, arg2: Any?) {
        logback.error(marker, format, arg1, arg2)
    }

    override fun error(marker: Marker?, format: String?, vararg arguments: Any?) {
        logback.error(marker, format, *arguments)
    }

    /**
     * The last guarded overload is the marker form at error level.
     */
    override fun error(marker: Marker?, msg: String?, t: Throwable?) {
        try {
            logback.error(marker, msg, t)
        } catch (e: Throwable) {
            // If this fallback also throws, the caller receives that new exception and not the
            // original t.
            logback.error(marker, "${msg} ${t?.javaClass?.simpleName.orEmpty()}")
        }
    }
}
