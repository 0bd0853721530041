package com.torrodex.coach.articles.v0

/**
 * Shared root of ImmutableList, ImmutableSet, PersistentList and PersistentSet; it adds no members
 * to Collection.
 */
interface ImmutableCollection<out E> : Collection<E>
