/*
 * Kotlin extensions over RxJava 2 types: lifecycle logging, Observable-to-Flowable conversions
 * that keep only the latest item under backpressure, null-tolerant disposal helpers, and wrapping
 * of plain or nullable values into Single and Maybe.
 */
package com.torrodex.coach.articles.support

import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import com.torrodex.coach.domain.utils.RxUtils
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.disposables.CompositeDisposable
import org.slf4j.Logger
import java.util.concurrent.TimeUnit

/**
 * Errors are logged at info with only the exception class name, and items go to debug.
 */
fun <T> Flowable<T>.logLifecycle(log: Logger, name: String): Flowable<T> = compose {
    it.doOnSubscribe { log.info("$name started") }
        .doOnError { log.info("$name failed with ${it.javaClass.simpleName}") }
        .doOnNext { log.debug("$name next item $it") }
        .doOnComplete { log.info("$name completed") }
        .doOnCancel { log.info("$name canceled") }
        .doOnRequest { log.info("$name requested $it items") }
}

fun <T, R> Observable<T>.combineLatestPair(source: Observable<R>): Observable<Pair<T, R>> {
    return Observable.combineLatest(this, source, { t1: T, t2: R -> t1 to t2 })
}

/**
 * A null reference counts as disposed, so an unset slot reads as finished.
 */
fun Disposable?.isDisposedOrNull(): Boolean {
    return this?.isDisposed ?: true
}

fun <T> Maybe<T>.logTime(log: Logger, prefix: String): Maybe<T> = compose(RxUtils.logTimeOfMaybe(log, prefix))

/**
 * Under backpressure only the newest item is kept, and consecutive equal items are then dropped.
 */
fun <T> Observable<T>.toDistinctFlowable(): Flowable<T> = toFlowable(BackpressureStrategy.LATEST).distinctUntilChanged()

fun Disposable?.disposeSafely() {
    when {
        this == null -> {
        }
        // Clearing disposes the children but leaves the composite open for later additions.
        this is CompositeDisposable -> clear()
        else -> dispose()
    }
}

fun <T> Observable<T>.toHiddenFlowable(): Flowable<T> {
    return toFlowable(BackpressureStrategy.LATEST).hide()
}

fun Scheduler.scheduleBody(time: Long, unit: TimeUnit, body: () -> Unit): Disposable {
    return scheduleDirect({ body() }, time, unit)
}

/**
 * Both completion and errors are ignored, so errors don't reach the global error handler.
 */
fun Completable.subscribeQuietly(): Disposable {
    return subscribe(Action { }, { })
}

fun <T : Any> T?.nullableToMaybe(): Maybe<T> {
    return if (this == null) Maybe.empty() else Maybe.just(this)
}

fun <T> T.toSingle(): Single<T> = Single.just(this)

fun <T : Any> T?.nullableToMaybeOrEmpty(): Maybe<T> {
    return if (this != null) Maybe.just(this) else Maybe.empty()
}

fun <T> Single<T>.toZipResults() = compose(RxUtils.ZipResultTransformer<T>())
