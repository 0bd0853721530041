package com.torrodex.coach.articles.persistentlist

import com.torrodex.coach.articles.collections.d
import com.torrodex.coach.articles.collections.f

internal abstract class AbstractPersistentList<E> : AbstractList<E>(), f<E> {

    /**
     * Uses builder(), so the receiver stays unchanged and a new list is returned.
     */
    override fun addAll(elements: Collection<E>): f<E> {
        val result = builder()
        result.addAll(elements)
        return result.build()
    }

    override fun subList(fromIndex: Int, toIndex: Int): d<E> = super<f>.subList(fromIndex, toIndex)

    /**
     * Linear search through indexOf.
     */
    override fun contains(element: E): Boolean = indexOf(element) != -1

    override fun containsAll(elements: Collection<E>): Boolean = elements.all { contains(it) }

    override fun iterator(): Iterator<E> = listIterator()

    override fun listIterator(): ListIterator<E> = listIterator(0)

    /**
     * Removes only the first match and returns this unchanged when the element is absent.
     */
    override fun remove(element: E): f<E> {
        val index = indexOf(element)
        return if (index != -1) q(index) else this
    }

    override fun removeAll(elements: Collection<E>): f<E> = u { it in elements }
}
