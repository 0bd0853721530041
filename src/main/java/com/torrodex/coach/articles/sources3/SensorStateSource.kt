package com.torrodex.coach.articles.sources3

import com.torrodex.coach.articles.k41.a
import com.torrodex.coach.articles.optional.Maybe
import com.torrodex.coach.articles.s21.a0
import com.torrodex.coach.articles.s21.i
import com.torrodex.coach.articles.tracking.RxUtils

class SensorStateSource<T>(private val source : SensorSource<T>) {
    /**
     * Starts empty so readers get the source's default state until a real event arrives.
     */
    private val stateSubject : a<Maybe<T>> = a.E1(Maybe.empty())
    /**
     * Non-null only while observing. It blocks double subscription and feeds the default state.
     */
    private var subscription: com.torrodex.coach.articles.v21.b? = null
    private var errorListener: com.torrodex.coach.articles.y21.b<Throwable, String>? = null

    private fun notifyError(e: Throwable, phase: String) {
        try {
            // Any exception from the listener is rethrown wrapped in a RuntimeException.
            errorListener?.a(e, phase)
        } catch (ex: Exception) {
            throw RuntimeException(ex)
        }
    }

    fun events() : i<T> {
        return rawEvents().K()
    }

    fun observeSensorMeaning() : i<Boolean> {
        return rawEvents().A0 { e -> source.isConnected(e) }.K()
    }

    // Without a received event, the source's default state for the current subscription status is used.
    private fun rawEvents(): i<T> {
        return stateSubject.s1(com.torrodex.coach.articles.s21.a.LATEST).A0 { e ->
            if(e.isEmpty) source.toState(subscription != null) else e.get()
        }
    }

    /**
     * Back to empty: the next read falls back to the default state.
     */
    fun clear() = stateSubject.d(Maybe.empty())

    fun startObserving(thread: a0) {
        // A call while already observing is ignored.
        if(subscription == null) {
            subscription = source
                .stream()
                .j1(thread)
                .e1({ ev -> stateSubject.d(Maybe(ev)) }, { e ->
                    notifyError(
                        e,
                        "OBSERVE ${source.lastStatus()?.name} EVENTS"
                    )
                })
        }
    }

    fun stopObserving() {
        RxUtils.disposeQuietly(subscription)
        // Reset so startObserving can subscribe again and the default state reports not connected.
        subscription = null
    }

    fun withErrorListener(errorListener: com.torrodex.coach.articles.y21.b<Throwable, String>) : SensorStateSource<T> {
        this.errorListener = errorListener
        return this
    }
}
