/*
 * Builds a synthetic stack frame for a named coroutine: class "_COROUTINE.<name>", method "_", and
 * the file and line of the throwable's top frame.
 */
@file:JvmName("CoroutineStackTrace")

package com.torrodex.coach.articles.coroutines

private const val COROUTINE_PREFIX = "_COROUTINE"

fun coroutineTrace(e: Throwable, name: String): StackTraceElement = buildStackTraceElement(e, name)

private fun buildStackTraceElement(throwable: Throwable, name: String): StackTraceElement {
    // Throws if the throwable has an empty stack trace.
    val firstCodeLine = throwable.stackTrace[0]

    return StackTraceElement(
        "$COROUTINE_PREFIX.$name",
        "_",
        firstCodeLine.fileName,
        firstCodeLine.lineNumber
    )
}
