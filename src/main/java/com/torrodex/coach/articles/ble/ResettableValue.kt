/*
 * Holds one lazily created value that can be cleared and rebuilt. Every read and write locks on
 * the inner AtomicReference, so creation, replacement and clearing do not interleave.
 */
package com.torrodex.coach.articles.ble

import java.util.concurrent.atomic.AtomicReference

internal class ResettableValue<T>(initial: T? = null, private val cleaner: (T?) -> Unit = {}) {

    private val ref: AtomicReference<T?> = AtomicReference(initial)

    // The supplier runs under the lock, so concurrent callers share one instance; a stored null
    // counts as absent and triggers creation.
    fun getOrCreate(supplier: () -> T): T {
        synchronized(ref) {
            ref
                .get()
                ?.also { return it }
                ?: run {
                    val instance = supplier()
                    set(instance)
                    return instance
                }
        }
    }

    fun clear() {
        synchronized(ref) {
            // The cleaner sees the old value, possibly null, before it is dropped.
            cleaner(ref.get())
            ref.set(null)
        }
    }

    fun set(value: T) {
        synchronized(ref) {
            ref.set(value)
        }
    }

    fun current(): T? {
        synchronized(ref) {
            return ref.get()
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ResettableValue<*>

        if (ref != other.ref) return false

        return true
    }

    override fun hashCode(): Int = ref.hashCode()
}
