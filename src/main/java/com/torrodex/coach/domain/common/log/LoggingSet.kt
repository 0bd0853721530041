/*
 * Decorates a MutableSet so that each mutating call is logged: the operation and its arguments at
 * info level before it runs, then the full contents at debug level after. Reads and iteration go
 * straight to the wrapped set, so removals made through the iterator are not logged. Without a
 * logger it behaves as the plain set. The wrapped set is held by reference, so changes made
 * directly on it bypass logging.
 */
package com.torrodex.coach.domain.common.log

import org.slf4j.Logger

/**
 * made for measuring add/remove events on Set contains
 */
class LoggingSet<T>(private val set: MutableSet<T>, private val log: Logger? = null) : MutableSet<T> {

    override val size: Int
        get() = set.size

    override fun contains(element: T): Boolean {
        return set.contains(element)
    }

    override fun containsAll(elements: Collection<T>): Boolean {
        return set.containsAll(elements)
    }

    override fun isEmpty(): Boolean {
        return set.isEmpty()
    }

    override fun iterator(): MutableIterator<T> {
        return set.iterator()
    }

    override fun add(element: T): Boolean {
        log?.info("add($element)")
        // The new state is logged whether or not the call changed the set, and the Boolean result
        // is returned unchanged.
        return set.add(element).also {
            printState()
        }
    }

    override fun addAll(elements: Collection<T>): Boolean {
        log?.info("addAll(${getPrettyString(elements)})")
        return set.addAll(elements).also {
            printState()
        }
    }

    override fun clear() {
        log?.info("clear()")
        set.clear()
        printState()
    }

    override fun remove(element: T): Boolean {
        log?.info("remove($element)")
        return set.remove(element).also {
            printState()
        }
    }

    override fun removeAll(elements: Collection<T>): Boolean {
        log?.info("removeAll(${getPrettyString(elements)})")
        return set.removeAll(elements).also {
            printState()
        }
    }

    override fun retainAll(elements: Collection<T>): Boolean {
        log?.info("retainAll(${getPrettyString(elements)})")
        return set.retainAll(elements).also {
            printState()
        }
    }

    private fun printState() {
        log?.debug("new state {}", getPrettyString(set))
    }

    private companion object {

        /**
         * Example: elements 1, 2 render as "[1, 2]"; an empty collection renders as "[]".
         */
        private fun <T> getPrettyString(collection: Collection<T>): String {
            return collection.joinToString(prefix = "[", postfix = "]", separator = ", ")
        }
    }

}
