/*
 * Wraps a CompletableOnSubscribe in a Completable whose emitter stops delivering results once the
 * downstream has disposed it. subscribeActual builds a CancellableEmitter, registers a cancellable
 * that sets its cancelled flag, passes the emitter to the observer and only then runs the source.
 * The emitter holds its current resource as its AtomicReference value, and swapping that value for
 * DisposableHelper.DISPOSED marks the terminal state, so at most one terminal signal reaches the
 * downstream.
 */
package com.torrodex.coach.articles.cache4

import com.torrodex.coach.articles.support.lazyLogger
import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.reactivex.CompletableObserver
import io.reactivex.CompletableOnSubscribe
import io.reactivex.disposables.Disposable
import io.reactivex.exceptions.Exceptions
import io.reactivex.functions.Cancellable
import io.reactivex.internal.disposables.CancellableDisposable
import io.reactivex.internal.disposables.DisposableHelper
import io.reactivex.plugins.RxJavaPlugins
import org.slf4j.Logger
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

class CancellableObservable(
    private val source: CompletableOnSubscribe,
) : Completable() {
    override fun subscribeActual(observer: CompletableObserver) {
        val emitter = CancellableEmitter(observer)
        // Disposing the emitter disposes this CancellableDisposable, so a downstream dispose sets
        // cancelled and later results are logged and dropped.
        emitter.setCancellable { emitter.cancelled.set(true) }
        // Runs before the source, so the observer can dispose before any signal is produced.
        observer.onSubscribe(emitter)

        try {
            source.subscribe(emitter)
        } catch (e: Throwable) {
            // Fatal errors are rethrown; any other exception from the source becomes an error
            // signal.
            Exceptions.throwIfFatal(e)
            emitter.onError(e)
        }
    }

    class CancellableEmitter(private val downstream: CompletableObserver) :
        AtomicReference<Disposable>(), CompletableEmitter,
        Disposable {
        private val logger: Logger by lazyLogger()
        val cancelled = AtomicBoolean(false)

        override fun onError(t: Throwable) {
            when {
                cancelled.get() -> {
                    logger.warn("result won't be delivered, cause rx request was cancelled")
                }
                isDisposed() -> {
                    logger.warn("result won't be delivered, cause rx request has terminal event")
                }
                // Reached only if tryOnError loses a race with another terminal event or dispose;
                // the error then goes to the global RxJava handler.
                !tryOnError(t) -> {
                    RxJavaPlugins.onError(t)
                }
            }
        }

        override fun onComplete() {
            when {
                cancelled.get() -> {
                    logger.warn("result won't be delivered, cause rx request was cancelled")
                }
                isDisposed() -> {
                    logger.warn("result won't be delivered, cause rx request has terminal event")
                }
                get() !== DisposableHelper.DISPOSED -> {
                    // getAndSet lets exactly one caller see the previous resource, so concurrent
                    // terminal calls complete the downstream once; the resource is disposed in
                    // finally even if onComplete throws.
                    val d: Disposable? = getAndSet(DisposableHelper.DISPOSED)
                    if (d !== DisposableHelper.DISPOSED) {
                        try {
                            downstream.onComplete()
                        } finally {
                            d?.dispose()
                        }
                    }
                }
            }
        }

        override fun tryOnError(t: Throwable): Boolean {
            if (get() !== DisposableHelper.DISPOSED) {
                val d = getAndSet(DisposableHelper.DISPOSED)
                if (d !== DisposableHelper.DISPOSED) {
                    try {
                        downstream.onError(t)
                    } finally {
                        d?.dispose()
                    }
                    return true
                }
            }
            return false
        }

        override fun dispose() {
            DisposableHelper.dispose(this)
        }

        override fun setCancellable(c: Cancellable?) {
            setDisposable(CancellableDisposable(c))
        }

        override fun setDisposable(d: Disposable?) {
            DisposableHelper.set(this, d)
        }

        override fun isDisposed(): Boolean {
            return DisposableHelper.isDisposed(get())
        }

        override fun toString(): String {
            return String.format("%s{%s}", CancellableEmitter::class.java.simpleName, super.toString())
        }
    }
}
