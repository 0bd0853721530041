/*
 * Adds logging hooks to a Flowable or Observable without changing the items or errors it emits.
 * Subscribing logs "started", and doFinally logs "finished" once the stream completes, fails or is
 * disposed. Each item is logged only if the formatter returns text for it, and errors are logged
 * at error level. Every message starts with the job name, followed by the caller when one is
 * given.
 */
package com.torrodex.coach.articles.ble

import com.torrodex.coach.articles.logging4.MessageLogger
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import org.reactivestreams.Subscription
import com.torrodex.coach.blesensor.exceptions.DCBleTransitiveException

/**
 * Logs all flowable job events (start, finish, success or failure)
 */
internal fun <T> Flowable<T>.logFlowable(caller: String?, name: String, log: MessageLogger, formatter: (T) -> String?): Flowable<T> =
        doOnSubscribe { logFlowableStarted(log, name, caller, it) }.doFinally { logFlowableFinished(log, name, caller) }
                .doOnNext { logFlowableSuccess(log, name, caller, formatter, it) }
                .doOnError { logFlowableError(log, name, caller, it) }

/**
 * Logs all stream job events (start, finish, success or failure)
 */
internal fun <T : Any> Observable<T>.logObservable(caller: String?, name: String, log: MessageLogger, formatter: (T) -> String? = { null }): Observable<T> =
        doOnSubscribe { logObservableStarted(log, name, caller, it) }.doFinally { logObservableFinished(log, name, caller) }
                .doOnNext { logObservableSuccess(log, name, caller, formatter, it) }
                .doOnError { logObservableError(log, name, caller, it) }

/**
 * Builds the message prefix. For example, name "scan job" with caller "Scanner" gives "scan job
 * (by Scanner)", and a null caller gives just "scan job".
 */
private fun callerLabel(name: String, caller: String?) =
        caller?.let { "$name (by $it)" } ?: name

/**
 * Logs only class names, never error messages. A DCBleTransitiveException shows its wrapped cause
 * instead, for example "Transitive(TimeoutException)", or "Transitive(null)" when it has no cause.
 */
private fun describeError(pretty: Throwable) =
        when (pretty) {
            is DCBleTransitiveException -> "Transitive(${pretty.cause?.javaClass?.simpleName})"
            else -> pretty.javaClass.simpleName
        }

private inline fun logFlowableStarted(log: MessageLogger, name: String, caller: String?, subscription: Subscription) = log.trace("${callerLabel(name, caller)} started")
private inline fun logFlowableFinished(log: MessageLogger, name: String, caller: String?) = log.trace("${callerLabel(name, caller)} finished")
/**
 * If the formatter returns null, no success line is written. The default formatter in
 * logObservable always returns null, so items are not logged unless a formatter is passed.
 */
private inline fun <T> logFlowableSuccess(log: MessageLogger, name: String, caller: String?, formatter: (T) -> String?, value: T) = formatter(value)?.let { log.trace("${callerLabel(name, caller)} success: $it") }
/**
 * Failures are written at error level, while start, finish and success messages go to trace.
 */
private inline fun logFlowableError(log: MessageLogger, name: String, caller: String?, e: Throwable) = log.error("${callerLabel(name, caller)} failed: reason ${describeError(e)}")

/**
 * These Observable helpers write the same messages as the Flowable ones above.
 */
private inline fun logObservableStarted(log: MessageLogger, name: String, caller: String?, disposable: Disposable) = log.trace("${callerLabel(name, caller)} started")
private inline fun logObservableFinished(log: MessageLogger, name: String, caller: String?) = log.trace("${callerLabel(name, caller)} finished")
private inline fun <T> logObservableSuccess(log: MessageLogger, name: String, caller: String?, formatter: (T) -> String?, value: T) = formatter(value)?.let { log.trace("${callerLabel(name, caller)} success: $it") }
private inline fun logObservableError(log: MessageLogger, name: String, caller: String?, e: Throwable) = log.error("${callerLabel(name, caller)} failed: reason ${describeError(e)}")
