/*
 * Helpers that fill an AtomicReference lazily and act on its value only when one is set.
 */
package com.torrodex.coach.domain.extensions

import java.util.concurrent.atomic.AtomicReference

fun <T> AtomicReference<T>.getOrCreate(producer: () -> T): T = when (val obj = get()) {
    // Checking again under the lock keeps racing getOrCreate callers from each running producer.
    null -> synchronized(this) { get() ?: producer().also(::set) }
    else -> obj
}

fun <T> AtomicReference<T>.processIfPresented(body: (T) -> Unit): AtomicReference<T> {
    get()?.also(body)
    return this
}
