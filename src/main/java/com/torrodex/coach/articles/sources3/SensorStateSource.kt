/*
 * Keeps a sensor source's latest event in a BehaviorSubject of Maybe and serves it either as raw
 * events or as connected flags. startObserving subscribes to the source stream once, on the given
 * scheduler, and stores each event. stopObserving disposes that subscription and clears the stored
 * event, so readers fall back to the source's default state.
 */
package com.torrodex.coach.articles.sources3

import io.reactivex.subjects.BehaviorSubject
import com.torrodex.coach.articles.optional.Maybe
import io.reactivex.Scheduler
import io.reactivex.Flowable
import com.torrodex.coach.domain.utils.RxUtils

class SensorStateSource<T>(private val source : SensorSource<T>) {
    /**
     * Starting empty means the first value readers see is the source's default state.
     */
    private val stateSubject : BehaviorSubject<Maybe<T>> = BehaviorSubject.createDefault(Maybe.empty())
    private var subscription: io.reactivex.disposables.Disposable? = null
    private var errorListener: io.reactivex.functions.BiConsumer<Throwable, String>? = null

    /**
     * An Exception raised while calling the listener is rethrown wrapped in a RuntimeException.
     */
    private fun notifyError(e: Throwable, phase: String) {
        try {
            errorListener?.a(e, phase)
        } catch (ex: Exception) {
            throw RuntimeException(ex)
        }
    }

    fun events() : Flowable<T> {
        return rawEvents().K()
    }

    fun observeSensorMeaning() : Flowable<Boolean> {
        return rawEvents().A0 { e -> source.isConnected(e) }.K()
    }

    // Without a received event, the source's default state for the current subscription status is used.
    private fun rawEvents(): Flowable<T> {
        // The subscription check makes the default depend on observing status. Before
        // startObserving it is toState(false); after it, and before any event arrives, it is
        // toState(true).
        return stateSubject.toFlowable(io.reactivex.BackpressureStrategy.LATEST).map { e ->
            if(e.isEmpty) source.toState(subscription != null) else e.get()
        }
    }

    fun clear() = stateSubject.onNext(Maybe.empty())

    fun startObserving(thread: Scheduler) {
        // The null check turns repeat calls into no-ops until stopObserving resets the field.
        if(subscription == null) {
            // The second lambda passes errors to the listener with a phase text built from the
            // last status name. For example, it gives OBSERVE GPS EVENTS for GPS, or OBSERVE null
            // EVENTS when there is no status.
            subscription = source
                .stream()
                .j1(thread)
                .e1({ ev -> stateSubject.onNext(Maybe(ev)) }, { e ->
                    notifyError(
                        e,
                        "OBSERVE ${source.lastStatus()?.name} EVENTS"
                    )
                })
        }
    }

    fun stopObserving() {
        RxUtils.dispose(subscription)
        // Resetting to null lets a later startObserving subscribe again. Clearing means readers
        // now get toState(false).
        subscription = null
        clear()
    }

    /**
     * Returns this so the listener can be set in the same expression as construction.
     */
    fun withErrorListener(errorListener: io.reactivex.functions.BiConsumer<Throwable, String>) : SensorStateSource<T> {
        this.errorListener = errorListener
        return this
    }
}
