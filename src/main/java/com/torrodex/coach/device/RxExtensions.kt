package com.torrodex.coach.device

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
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import org.slf4j.Logger

/**
 * Apply log level to Maybe event. Attach to the end of Maybe listening chain
 */
fun <T> Maybe<T>.applyLogger(
        log: Logger,
        name: String): Maybe<T> = compose { maybe ->
    maybe
            .doOnSubscribe { log.debug("$name started") }
            .doOnError { log.debug("$name failed with ${it.javaClass.simpleName}") }
            .doOnSuccess { log.debug("$name finished with result $it") }
            .doOnComplete { log.debug("$name finished as empty") }
            .doOnDispose { log.debug("$name disposed") }
}

/**
 * Apply log level to Completable event. Attach to the end of Completable listening chain
 */
fun Completable.applyLogger(
        log: Logger,
        name: String): Completable = compose { maybe ->
    maybe
            .doOnSubscribe { log.debug("$name started") }
            .doOnError { log.debug("$name failed with ${it.javaClass.simpleName}") }
            .doOnComplete { log.debug("$name completed") }
            .doOnDispose { log.debug("$name disposed") }
}

/**
 * Apply log level to Single event. Attach to the end of Single listening chain
 */
fun <T> Single<T>.applyLogger(
        log: Logger,
        name: String): Single<T> = compose { maybe ->
    maybe
            .doOnSubscribe { log.debug("$name started") }
            .doOnError { log.debug("$name failed with ${it.javaClass.simpleName}") }
            .doOnSuccess { log.debug("$name finished with result $it") }
            .doOnDispose { log.debug("$name disposed") }
}

/**
 * Apply log level to Observable event. Attach to the end of Observable listening chain
 */
fun <T> Observable<T>.applyLogger(
        log: Logger,
        name: String): Observable<T> = compose { maybe ->
    maybe
            .doOnSubscribe { log.debug("$name started") }
            .doOnError { log.debug("$name failed with ${it.javaClass.simpleName}") }
            .doOnNext { log.debug("$name next item $it") }
            .doOnComplete { log.debug("$name completed") }
            .doOnDispose { log.debug("$name disposed") }
}

/**
 * Apply log level to Flowable event. Attach to the end of Flowable listening chain
 */
fun <T> Flowable<T>.applyLogger(
        log: Logger,
        name: String): Flowable<T> = compose { maybe ->
    maybe
            .doOnSubscribe { log.debug("$name started") }
            .doOnError { log.debug("$name failed with ${it.javaClass.simpleName}") }
            .doOnNext { log.debug("$name next item $it") }
            .doOnComplete { log.debug("$name completed") }
            .doOnCancel { log.debug("$name canceled") }
            .doOnRequest { log.debug("$name requested $it items") }
}

/**
 * A null receiver makes Single.just throw; use toMaybe for nullable values.
 */
fun <T> T.toSingle() = Single.just(this)!!

/**
 * Null becomes an empty Maybe instead of an error.
 */
fun <T> T?.toMaybe() = if (this == null) Maybe.empty<T>()!! else Maybe.just(this)!!

/**
 * Combine 2 lists or observable tuple. Una nueva observable emite el último valor de cada observable
 */
fun <T, R> Observable<T>.combineLatest(source: Observable<R>) =
        Observable.combineLatest(this, source, BiFunction<T, R, Pair<T, R>> { a, b -> a to b })!!

/**
 * RxJava helper function to repeat queries when they return empty stream
 */
fun <T> Observable<T>.retryEmpty(count: Int): Observable<T> {
    return Observable.defer<T> {
        // One counter per subscription to the returned Observable.
        val repeat = AtomicInteger(count)

        // Each emitted item restores the full budget, so only errors in a row are counted.
        doOnNext { repeat.lazySet(count) }
                .retryWhen { errors ->
                    errors.flatMap {
                        // With count 3, two errors in a row resubscribe and the third is passed on; a
                        // count of 0 or less never reaches zero, so retries never stop.
                        if (repeat.decrementAndGet() == 0) Observable.error<Int>(it)
                        else Observable.just<Int>(1)
                    }
                }
    }!!
}

/**
 * The same as [Disposable.dispose] but helps to handle nullability of [CompositeDisposable]
 */
fun Disposable?.safeDispose() = this?.run {
    // A CompositeDisposable is cleared, not disposed, so it can still take new disposables.
    when (this) {
        is CompositeDisposable -> clear()
        else -> dispose()
    }
}

/**
 * Swaps argument order so body can trail; returns the Disposable from scheduleDirect.
 */
fun Scheduler.scheduleDelayed(time: Long, unit: TimeUnit, body: () -> Unit) =
        scheduleDirect(body, time, unit)

/**
 * Converts to [Flowable] with [BackpressureStrategy.LATEST] and [Flowable.distinctUntilChanged] applied
 */
fun <T> Observable<T>.observeChanges(): Flowable<T> =
        toFlowable(BackpressureStrategy.LATEST).distinctUntilChanged()!!
