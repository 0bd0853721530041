/*
 * Declares one logging call for each home view section, and each call takes a tag and a message.
 */
package com.torrodex.coach.articles.advice2

interface HomeViewLogger {
    fun logAdvices(tag: String, message: String)

    fun logPrograms(tag: String, message: String)

    fun logSessions(tag: String, message: String)
}
