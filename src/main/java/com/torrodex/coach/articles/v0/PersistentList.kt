package com.torrodex.coach.articles.v0

/**
 * Modifiers return the resulting PersistentList<E>, so callers must keep the returned list. Batch
 * edits go through builder() and end in build().
 */
interface PersistentList<E> : ImmutableList<E>, ImmutableCollection<E> {

    fun removeAll(predicate: (E) -> Boolean): PersistentList<E>

    fun add(element: E): PersistentList<E>

    fun add(index: Int, element: E): PersistentList<E>

    fun remove(element: E): PersistentList<E>

    fun removeAt(index: Int): PersistentList<E>

    fun addAll(elements: Collection<E>): PersistentList<E>

    fun removeAll(elements: Collection<E>): PersistentList<E>

    fun set(index: Int, element: E): PersistentList<E>

    fun builder(): PersistentList.Builder<E>

    interface Builder<E> : MutableList<E> {

        fun build(): PersistentList<E>
    }
}
