/*
 * Installs global error handling. Both Rx error hooks log each stray Rx error, unwrap wrapper
 * exceptions and pass the original and the unwrapped throwable to a callback. The thread default
 * handler logs each uncaught exception with its whole cause chain. It hands on only those
 * exceptions the predicate marks as fatal, and it hands them to the handler that was installed
 * before it.
 */
package com.torrodex.coach.articles.extensions

import android.app.Application
import io.reactivex.plugins.RxJavaPlugins
import java.io.IOException
import org.slf4j.Logger

fun Application.installRxErrorHandler(
    log: Logger,
    postErrors: (Throwable, Throwable) -> Unit
) {

    // postErrors receives the original throwable first and the unwrapped one second.
    val postMortemProcessor = { throwable: Throwable ->
        val processed = logRxError(this, log, throwable)
        postErrors(throwable, processed)
    }

    RxJavaPlugins.setErrorHandler(postMortemProcessor)

    // same handling for the second Rx error hook
    io.reactivex.rxjava3.plugins.RxJavaPlugins.setErrorHandler(postMortemProcessor)
}

fun Application.installCrashHandler(
    log: Logger,
    shouldCrash: (Thread, Throwable) -> Boolean
) {

    // This must be read before the replacement below, because reading it afterwards would return
    // the new handler itself.
    val next = Thread.getDefaultUncaughtExceptionHandler()

    Thread.setDefaultUncaughtExceptionHandler { thread: Thread, throwable: Throwable ->
        handleUncaught(shouldCrash, log, next, thread, throwable)
    }
}

private fun handleUncaught(
    shouldCrash: (Thread, Throwable) -> Boolean,
    log: Logger,
    next: Thread.UncaughtExceptionHandler?,
    thread: Thread,
    throwable: Throwable
) {
    val isFatal = shouldCrash(thread, throwable)
    val line = if (isFatal) "FATAL EXCEPTION:" else "UNCAUGHT EXCEPTION:"
    log.error(line, throwable)
    // Walks the cause chain and logs each nested cause under its class name. For example, an
    // exception that wraps an IOException, which wraps a timeout, logs three entries.
    var cause = throwable.cause
    while (cause != null) {
        log.error("${cause::class.java.simpleName} cause ", cause)
        cause = cause.cause
    }
    // fatal errors go on to the previously installed handler
    if (isFatal) {
        next!!.uncaughtException(thread, throwable)
    }
}

// simplify processing unhandled Rx errors
private fun logRxError(
    @Suppress("UNUSED_PARAMETER") application: Application,
    logger: Logger,
    td: Throwable
): Throwable {
    // For OnErrorNotImplementedException and UndeliverableException the cause is returned when present, otherwise the throwable itself.
    var throwable: Throwable = td

    // A CompositeException is not unwrapped: each inner exception is logged and the composite
    // itself is returned.
    when (throwable) {
        is io.reactivex.exceptions.OnErrorNotImplementedException -> {
            throwable = throwable.cause ?: throwable
            logger.warn("[RxJava] onError not implemented")
        }

        is io.reactivex.exceptions.CompositeException -> {
            logger.warn("[RxJava] error during Exception handling\n" +
                "[RxJava] Contains ${throwable.exceptions.size} exceptions")

            for (exception in throwable.exceptions) {
                logger.error("\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0 - ", exception)
            }
        }

        is io.reactivex.exceptions.UndeliverableException -> {
            throwable = throwable.cause ?: throwable
            logger.warn("[RxJava] Schedulers delivery issue")
        }

        is IOException -> logger.warn("[RxJava] Network problem or cancellation throws")

        else -> logger.warn("[RxJava] Unhandled Rx Chain Exception ${throwable::class.java.simpleName}")
    }
    return throwable
}

/**
 * Delivers the error on the current thread to whatever default handler is set at that moment,
 * which after installCrashHandler is handleUncaught. Nothing happens if no handler is set.
 */
fun forwardToDefaultHandler(error: Throwable) {
    // send it to the default error Handler (whatever is installed)
    Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), error)
}
