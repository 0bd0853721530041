/*
 * Wraps a handler so that each arm() call lets at most one later dispatchOnce run it. The atomic
 * getAndSet means that when several threads call dispatchOnce after one arm, only one of them runs
 * the handler.
 */
package com.torrodex.coach.articles.analytics4

import com.torrodex.coach.articles.functions.Consumer2
import java.util.concurrent.atomic.AtomicBoolean

class OneShotHandler<T>(private val handler: Consumer2<T>) {

    private val fired = AtomicBoolean(false)

    fun arm() {
        fired.set(true)
    }

    fun dispatch(argument: T) {
        try {
            handler.accept(argument)
        } catch (e: Exception) {
            // Any exception from accept, checked or not, reaches the caller wrapped in a
            // RuntimeException.
            throw RuntimeException(e)
        }

    }

    // Runs the handler only when armed, and disarms it again.
    fun dispatchOnce(argument: T?) {
        // With a null argument the check short-circuits before getAndSet, so the handler stays
        // armed for the next call.
        if (argument != null && fired.getAndSet(false)) {
            dispatch(argument)
        }
    }
}
