/*
 * Extension functions that adapt RxJava 2 sources: converting an Observable into a hidden
 * Flowable, adding log output at each lifecycle event, disposing a Disposable by its type, lifting
 * plain values into Maybe or Single, pairing the latest values of two Observables, and applying
 * RxUtils transformers. Each logging helper composes doOn callbacks, so emissions and termination
 * pass through unchanged and only log lines are added. The functions share no state: each returns
 * a new source and subscribes to nothing itself.
 */
package com.torrodex.coach.data

import com.torrodex.coach.domain.di.PrimitiveWrapper
import com.torrodex.coach.domain.utils.RxUtils
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import kotlin.Pair
import org.slf4j.Logger
import java.util.concurrent.TimeUnit

/**
 * With LATEST, when downstream has requested fewer items than the Observable emits, only the most
 * recent unrequested item is kept and older ones are dropped; hide() then masks the concrete
 * Flowable type so callers cannot cast it back to reach the upstream.
 */
fun <T> Observable<T>.safeHide(): Flowable<T> {
    return this
        .toFlowable(BackpressureStrategy.LATEST)
        .hide()
}

@Suppress("NOTHING_TO_INLINE")
/**
 * Provide convenient way to log Maybe state
 */
inline fun <T> Maybe<T>.applyLogger(
    log: Logger,
    name: String
): Maybe<T> {
    return compose {
        // A Maybe ends in exactly one of success, empty completion or error, so only one of the
        // three terminal hooks fires per subscription; results are logged at debug, while
        // lifecycle events are logged at info.
        it.doOnSubscribe { log.info("$name started") }
            .doOnError { log.warn("$name failed with ${it::class.java.simpleName}") }
            .doOnSuccess { log.debug("$name finished with result $it") }
            .doOnComplete { log.info("$name finished as empty") }
            .doOnDispose { log.info("$name disposed") }
    }
}

@Suppress("NOTHING_TO_INLINE")
/**
 * Provide convenient way to log Completable state
 */
inline fun Completable.applyLogger(log: Logger, name: String): Completable {
    return compose {
        // There is no success hook because a Completable carries no value, only completion or
        // error.
        it.doOnSubscribe { log.info("$name started") }
            .doOnError { log.warn("$name failed with ${it::class.java.simpleName}") }
            .doOnComplete { log.info("$name completed") }
            .doOnDispose { log.info("$name disposed") }
    }
}

@Suppress("NOTHING_TO_INLINE")
/**
 * Provide convenient way to log Single state
 */
inline fun <T> Single<T>.applyLogger(log: Logger, name: String): Single<T> {
    return compose {
        // A Single never completes empty, so only success or error ends it.
        it.doOnSubscribe { log.info("$name started") }
            .doOnError { log.warn("$name failed with ${it::class.java.simpleName}") }
            .doOnSuccess { log.debug("$name finished with result $it") }
            .doOnDispose { log.info("$name disposed") }
    }
}

@Suppress("NOTHING_TO_INLINE")
/**
 * Provide convenient way to log Observable state
 */
inline fun <T> Observable<T>.applyLogger(log: Logger, name: String): Observable<T> {
    return compose {
        // Every emitted item is logged at debug, so a busy stream produces one line per item.
        it.doOnSubscribe { log.info("$name started") }
            .doOnError { log.warn("$name failed with ${it::class.java.simpleName}") }
            .doOnNext { log.debug("$name next item $it") }
            .doOnComplete { log.info("$name completed") }
            .doOnDispose { log.info("$name disposed") }
    }
}

@Suppress("NOTHING_TO_INLINE")
/**
 * Provide convenient way to log Flowable state
 */
inline fun <T> Flowable<T>.applyLogger(log: Logger, name: String): Flowable<T> = this
    .compose {
        // Flowable has cancel instead of dispose, and doOnRequest logs each backpressure request
        // amount, for example "requested 128 items".
        it.doOnSubscribe { log.info("$name started") }
            .doOnError { log.info("$name failed with ${it::class.java.simpleName}") }
            .doOnNext { log.debug("$name next item $it") }
            .doOnComplete { log.info("$name completed") }
            .doOnCancel { log.info("$name canceled") }
            .doOnRequest { log.info("$name requested $it items") }
    }

/**
 * Provide safe way to dispose concrete disposable.
 */
inline fun Disposable?.safeDispose() = when (this) {
    // Composite disposable probably required to clear contents, but not to dispose it
    is CompositeDisposable -> this.clear()
    // A null receiver is a no-op, so a field that was never assigned can be passed without a
    // check.
    null -> Unit
    else -> this.dispose()
}

/**
 * The Any bound keeps nullable values out at compile time, since Single.just does not accept null.
 */
@Suppress("NOTHING_TO_INLINE")
inline fun <T : Any> T.toSingle(): Single<T> = Single.just(this)

/**
 * A null value becomes an empty Maybe and any other value a one-item Maybe.
 */
inline fun <reified T> T?.toMaybe(): Maybe<T> = when (this) {
    null -> Maybe.empty()
    else -> Maybe.just(this)
}

@Suppress("NOTHING_TO_INLINE")
inline infix fun <T, R> Observable<T>.combineLatest(
    source: Observable<R>
): Observable<Pair<T, R>> {
    // Nothing is emitted until both sources have emitted once; after that, each emission from
    // either side is paired with the other's latest value, e.g. this emits 1, source emits "a"
    // gives (1, "a"), then this emits 2 gives (2, "a").
    return Observable.combineLatest(
        this,
        source,
        BiFunction<T, R, Pair<T, R>> {  t1, t2 -> t1 to t2 }
    )
}

fun <T> Single<T>.wrapResultOrError(): Single<RxUtils.RxZipResult<T>> {
    return compose(RxUtils.MapZipResultTransformer<T>())
}

fun <T> Maybe<T>.wrapNullableResult(): Single<PrimitiveWrapper<T>> {
    // A value v becomes a success holding PrimitiveWrapper(v), and an empty Maybe becomes a
    // success holding PrimitiveWrapper(null), so downstream always receives a wrapper; errors
    // still pass through as errors.
    return this
        .map { PrimitiveWrapper(it) }
        .toSingle(PrimitiveWrapper<T>(null))
}

fun <T> T?.wrapMaybe(): Maybe<T> = if (this == null) Maybe.empty() else Maybe.just(this)

fun Completable.logTime(log: Logger, prefix: String) = compose(RxUtils.logTimeOfCompletable(log, prefix))

fun <T> Maybe<T>.logTime(log: Logger, prefix: String) = compose(RxUtils.logTimeOfMaybe(log, prefix))

fun <T> Single<T>.logTime(log: Logger, prefix: String) = compose(RxUtils.logTimeOfSingle(log, prefix))

/**
 * Retry throwable depending on analyzer result
 * @param times how much times retry throwable
 * @param delay retry with delay
 * @param analyzer thru which function would be passed all
 */
fun <T> Single<T>.retryWithDelay(
    times: Int = 1,
    delay: Long = 300,
    unit: TimeUnit = TimeUnit.MILLISECONDS,
    analyzer: (Throwable) -> Boolean
): Single<T> = retryWhen(
    RxUtils.RetryWithDelay(times, delay, unit, RxUtils.RetryWithDelay.Analyzer { throwable ->
        return@Analyzer analyzer(throwable)
    })
)
