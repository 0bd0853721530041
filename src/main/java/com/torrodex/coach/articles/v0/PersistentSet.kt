package com.torrodex.coach.articles.v0

/**
 * Set whose add and remove each return the resulting PersistentSet<E>.
 */
interface PersistentSet<E> : ImmutableSet<E>, ImmutableCollection<E> {

    fun add(element: E): PersistentSet<E>

    fun remove(element: E): PersistentSet<E>
}
