package com.torrodex.coach.articles.v0

/**
 * Set whose add and remove each return the resulting h<E>.
 */
interface h<E> : e<E>, b<E> {

    fun add(element: E): h<E>

    fun remove(element: E): h<E>
}
