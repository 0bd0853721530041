/*
 * Drops calls below the configured level and passes the rest to the subclass's write; logLazy
 * builds its text only when the call passes.
 */
package com.torrodex.coach.articles.logging

abstract class Logger(private val level: LogLevel) {
    abstract fun write(level: LogLevel, msg: String)

    /**
     * A WARNING logger passes WARNING and ERROR, and drops DEBUG and INFO.
     */
    fun isLoggable(lvl: LogLevel) = (level <= lvl)

    fun debug(msg: String) = log(LogLevel.DEBUG, msg)

    fun info(msg: String) = log(LogLevel.INFO, msg)

    fun warn(msg: String) = log(LogLevel.WARNING, msg)

    fun error(msg: String) = log(LogLevel.ERROR, msg)

    fun logLazy(lvl: LogLevel, msg: () -> String) {
        if (isLoggable(lvl)) {
            write(lvl, msg())
        }
    }

    fun log(lvl: LogLevel, msg: String) {
        if (isLoggable(lvl)) {
            write(lvl, msg)
        }
    }
}
