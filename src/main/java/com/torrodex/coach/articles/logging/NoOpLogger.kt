/*
 * Logger at level NONE whose write discards any message.
 */
package com.torrodex.coach.articles.logging

internal class NoOpLogger : Logger(level = LogLevel.NONE) {
    override fun write(level: LogLevel, msg: String) = Unit
}
