/*
 * Extension functions for RxJava 2 types: logging wrappers that add side-effect callbacks through
 * compose, timing and retry helpers that hand off to RxUtils, conversions of plain or nullable
 * values into Single and Maybe, and a null-tolerant disposal helper. Each stream helper returns a
 * new stream and leaves the receiver unchanged, so callers must subscribe to the returned value.
 * No state is shared between calls; retryEmpty keeps one counter per subscription.
 */
package com.torrodex.coach.domain.extensions

import com.torrodex.coach.domain.di.PrimitiveWrapper
import com.torrodex.coach.domain.utils.RxUtils
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import org.slf4j.Logger
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/**
 * Converts to a Flowable that keeps only the newest item when downstream falls behind; hide()
 * keeps callers from casting the result back to the operator's concrete type.
 */
fun <T> Observable<T>.safeHide(): Flowable<T> = toFlowable(BackpressureStrategy.LATEST).hide()

/**
 * Logs each stage of one subscription: a success logs its value at debug, an empty completion at
 * info, and an error at warn with only the exception's class name, not its message.
 */
fun <T> Maybe<T>.applyLogger(log: Logger, name: String): Maybe<T> =
    compose {
        it.doOnSubscribe {
            log.info("$name started")
        }
            .doOnError {
                log.warn("$name failed with ${it.javaClass.simpleName}")
            }
            .doOnSuccess {
                log.debug("$name finished with result $it")
            }
            .doOnComplete {
                log.info("$name finished as empty")
            }
            .doOnDispose {
                log.info("$name disposed")
            }
    }

fun Completable.applyLogger(log: Logger, name: String): Completable =
    compose {
        it.doOnSubscribe {
            log.info("$name started")
        }
            .doOnError {
                log.warn("$name failed with ${it.javaClass.simpleName}")
            }
            .doOnComplete {
                log.info("$name completed")
            }
            .doOnDispose {
                log.info("$name disposed")
            }
    }

fun <T> Single<T>.applyLogger(log: Logger, name: String): Single<T> =
    compose {
        it.doOnSubscribe {
            log.info("$name started")
        }
            .doOnError {
                log.warn("$name failed with ${it.javaClass.simpleName}")
            }
            .doOnSuccess {
                log.debug("$name finished with result $it")
            }
            .doOnDispose {
                log.info("$name disposed")
            }
    }

/**
 * Every item is logged at debug, so the cost grows with the stream's item count and with the
 * toString of each item.
 */
fun <T> Observable<T>.applyLogger(log: Logger, name: String): Observable<T> =
    compose {
        it.doOnSubscribe {
            log.info("$name started")
        }
            .doOnError {
                log.warn("$name failed with ${it.javaClass.simpleName}")
            }
            .doOnNext {
                log.debug("$name next item $it")
            }
            .doOnComplete {
                log.info("$name completed")
            }
            .doOnDispose {
                log.info("$name disposed")
            }
    }

/**
 * Flowable has no dispose callback, so cancellation and every request(n) are logged instead; a
 * subscriber requesting 128 items logs "requested 128 items".
 */
fun <T> Flowable<T>.applyLogger(log: Logger, name: String): Flowable<T> =
    compose {
        it.doOnSubscribe {
            log.info("$name started")
        }
            .doOnError {
                log.info("$name failed with ${it.javaClass.simpleName}")
            }
            .doOnNext {
                log.debug("$name next item $it")
            }
            .doOnComplete {
                log.info("$name completed")
            }
            .doOnCancel {
                log.info("$name canceled")
            }
            .doOnRequest {
                log.info("$name requested $it items")
            }
    }

// A composite is only cleared so that it can be reused afterwards.
fun Disposable?.safeDispose() {
    // A null receiver returns without doing anything.
    this ?: return
    if (this is CompositeDisposable) {
        clear()
    } else {
        dispose()
    }
}

fun <T> T.toSingle(): Single<T> =
    Single.just(this)

/**
 * A null receiver becomes an empty Maybe and any other value a one-item Maybe; wrapMaybe below
 * does the same.
 */
fun <T : Any> T?.toMaybe(): Maybe<T> =
    if (this == null)
        Maybe.empty()
    else
        Maybe.just(this)

/**
 * Emits a pair whenever either source emits, once both have emitted at least once, pairing the new
 * item with the other source's latest value.
 */
fun <T, R> Observable<T>.combineLatest(source: Observable<R>): Observable<Pair<T, R>> =
    Observable.combineLatest(this, source, BiFunction { t1, t2 -> t1 to t2 })

fun <T> Single<T>.wrapResultOrError(): Single<RxUtils.RxZipResult<T>> =
    this.compose(RxUtils.MapZipResultTransformer())

/**
 * An empty Maybe becomes a success holding PrimitiveWrapper(null), so the Single fails only if the
 * source itself errors.
 */
fun <T> Maybe<T>.wrapNullableResult(): Single<PrimitiveWrapper<T>> =
    this.map { PrimitiveWrapper(it) }
        .toSingle(PrimitiveWrapper<T>(null))

fun <T : Any> T?.wrapMaybe(): Maybe<T> =
    if (this == null)
        Maybe.empty()
    else
        Maybe.just(this)

fun Completable.logTime(log: Logger, prefix: String) =
    compose(RxUtils.logTimeOfCompletable(log, prefix))

fun <T> Maybe<T>.logTime(log: Logger, prefix: String) =
    compose(RxUtils.logTimeOfMaybe(log, prefix))

fun <T> Single<T>.logTime(log: Logger, prefix: String) =
    compose(RxUtils.logTimeOfSingle(log, prefix))

/**
 * By default this retries once after 300 milliseconds; when to retry and how the wait is applied
 * are handled by RxUtils.RetryWithDelay.
 */
fun <T> Single<T>.retryWithDelay(
    times: Int = 1,
    delay: Long = 300,
    unit: TimeUnit = TimeUnit.MILLISECONDS,
    analyzer: (Throwable) -> Boolean
): Single<T> =
    retryWhen(
        RxUtils.RetryWithDelay(
            times,
            delay,
            unit,
            RxUtils.RetryWithDelay.Analyzer(analyzer)
        )
    )

// Resubscribes on error until the remaining attempts run out; every emitted item restores the full count.
fun <T> Observable<T>.retryEmpty(count: Int): Observable<T> = Observable.defer<T> {
    // One counter per subscriber of the returned Observable. With count 3, the
    // first two consecutive errors resubscribe and the third is passed downstream. With count 1,
    // the first error is passed on.
    val remaining = AtomicInteger(count)
    // After each item the counter goes back to count; with count 3, the sequence error, item,
    // error leaves 2 after the second error, so the stream resubscribes.
    doOnNext { remaining.lazySet(count) }
        .retryWhen { observable ->
            observable.flatMap {
                // With count 0 or less the counter passes zero without equalling it, so every
                // error leads to a resubscription.
                if (remaining.decrementAndGet() == 0)
                    Observable.error<Int>(it)
                else
                    Observable.just(1)
            }
        }
}

/**
 * Runs body once on this scheduler after the delay; disposing the returned Disposable before then
 * cancels the run.
 */
fun Scheduler.scheduleDelayed(time: Long, unit: TimeUnit, body: () -> Unit): Disposable =
    scheduleDirect(body, time, unit)

/**
 * Consecutive items that are equal by equals() are dropped, so 1, 1, 2, 1 reaches subscribers as
 * 1, 2, 1.
 */
fun <T> Observable<T>.observeChanges(): Flowable<T> =
    toFlowable(BackpressureStrategy.LATEST).distinctUntilChanged()
