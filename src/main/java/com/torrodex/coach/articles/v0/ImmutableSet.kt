package com.torrodex.coach.articles.v0

/**
 * Set branch of b; h adds add and remove on top of it.
 */
interface e<out E> : Set<E>, b<E>
