/*
 * Orders logging levels by an integer priority so a level can be tested against a threshold.
 */
package com.torrodex.coach.articles.dcm

enum class LogLevel2(private val priority: Int) {

    NONE(0),
    HEADERS(1),
    BASIC(2),
    VERBOSE(3),
    VERBOSE_WITH_SECURE_DATA(4);

    /**
     * True when this priority is at least the given one's; VERBOSE.isAtLeast(BASIC) is true
     * because 3 >= 2, while NONE.isAtLeast(HEADERS) is false.
     */
    fun isAtLeast(level: LogLevel2): Boolean {
        return priority >= level.priority
    }
}
