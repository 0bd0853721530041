package com.torrodex.coach.articles.v0

/**
 * Modifiers return the resulting f<E>, so callers must keep the returned list. Batch edits go
 * through builder() and end in build().
 */
interface f<E> : d<E>, b<E> {

    fun u(predicate: (E) -> Boolean): f<E>

    fun add(element: E): f<E>

    fun add(index: Int, element: E): f<E>

    fun remove(element: E): f<E>

    fun q(index: Int): f<E>

    fun addAll(elements: Collection<E>): f<E>

    fun removeAll(elements: Collection<E>): f<E>

    fun set(index: Int, element: E): f<E>

    fun builder(): f.a<E>

    interface a<E> : MutableList<E> {

        fun build(): f<E>
    }
}
