/*
 * Wraps a mutable set and forwards every call to it, logging each mutating call. Before the change
 * it logs an info line with the operation and its arguments, and after the change a debug line
 * with the whole set. Reads are not logged. With a null logger it acts as the plain set.
 */
package com.torrodex.coach.device.utils

import org.slf4j.Logger

class LoggingSet<T>(private val set: MutableSet<T>, private val log: Logger? = null) : MutableSet<T> {
    override val size: Int
        get() = set.size

    override fun contains(element: T) = set.contains(element)

    override fun isEmpty() = set.isEmpty()

    /**
     * Removals made through this iterator go straight to the wrapped set and are not logged.
     */
    override fun iterator(): MutableIterator<T> = set.iterator()

    override fun containsAll(elements: Collection<T>) = set.containsAll(elements)


    override fun add(element: T): Boolean {
        log?.info("add($element)")
        // also returns the wrapped set's own result (true only if the element was new) after
        // logging the new state.
        return set.add(element)
                .also { printState() }
    }

    override fun addAll(elements: Collection<T>): Boolean {
        log?.info("addAll(${getPrettyString(elements)})")
        return set.addAll(elements)
                .also { printState() }
    }

    override fun clear() {
        log?.info("clear()")
        set.clear()
                .also { printState() }
    }

    override fun remove(element: T): Boolean {
        log?.info("remove($element)")
        return set.remove(element)
                .also { printState() }
    }

    override fun removeAll(elements: Collection<T>): Boolean {
        log?.info("removeAll(${getPrettyString(elements)})")
        return set.removeAll(elements)
                .also { printState() }
    }

    override fun retainAll(elements: Collection<T>): Boolean {
        log?.info("retainAll(${getPrettyString(elements)})")
        return set.retainAll(elements)
                .also { printState() }
    }

    private fun printState() {
        log?.debug("new state {}", getPrettyString(set))
    }

    companion object {
        /**
         * Joins the elements with commas inside brackets, so a set of 1 and 2 prints "[1, 2]" and
         * an empty one prints "[]".
         */
        private fun <E> getPrettyString(collection: Collection<E>) = collection.joinToString(prefix = "[", postfix = "]")
    }
}

// Wraps the set so that every modification is logged
fun <T> MutableSet<T>.withLogger(log: Logger): MutableSet<T> = LoggingSet(this, log)
