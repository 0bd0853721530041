/*
 * Abstracts a crash-reporting backend so callers can log, record errors and identify users without
 * knowing which service runs.
 */
package com.torrodex.coach.articles.crash2

interface CrashReporter {

    fun log(message: String)

    fun recordException(throwable: Throwable)

    fun setCollectionEnabled(isEnabled: Boolean)

    fun setUserId(userId: String)
}
