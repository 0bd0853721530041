/*
 * Base for persistent lists that builds the bulk and lookup operations from a few primitives:
 * addAll goes through a builder, contains and remove use indexOf, and iteration starts
 * listIterator at 0.
 */
package com.torrodex.coach.articles.persistentlist

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.PersistentList

internal abstract class AbstractPersistentList<E> : AbstractList<E>(), PersistentList<E> {

    /**
     * All elements go into one builder, so a single build call produces the returned list.
     */
    override fun addAll(elements: Collection<E>): PersistentList<E> {
        val result = builder()
        result.addAll(elements)
        return result.build()
    }

    override fun subList(fromIndex: Int, toIndex: Int): ImmutableList<E> = super<PersistentList>.subList(fromIndex, toIndex)

    override fun contains(element: E): Boolean = indexOf(element) != -1

    override fun containsAll(elements: Collection<E>): Boolean = elements.all { contains(it) }

    override fun iterator(): Iterator<E> = listIterator()

    override fun listIterator(): ListIterator<E> = listIterator(0)

    override fun remove(element: E): PersistentList<E> {
        val index = indexOf(element)
        // An absent element returns this same instance unchanged; only the first match found by
        // indexOf is removed.
        return if (index != -1) removeAt(index) else this
    }

    override fun removeAll(elements: Collection<E>): PersistentList<E> = removeAll { it in elements }
}
