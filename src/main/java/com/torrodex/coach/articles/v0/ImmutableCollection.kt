package com.torrodex.coach.articles.v0

/**
 * Shared root of d, e, f and h; it adds no members to Collection.
 */
interface b<out E> : Collection<E>
