package com.torrodex.coach.articles.v0

/**
 * Set branch of ImmutableCollection; PersistentSet adds add and remove on top of it.
 */
interface ImmutableSet<out E> : Set<E>, ImmutableCollection<E>
