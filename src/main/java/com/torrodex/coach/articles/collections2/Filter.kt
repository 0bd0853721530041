/*
 * Collection helpers that filter by a runtime Class into a new or given collection, and reverse a
 * mutable list in place.
 */
package com.torrodex.coach.articles.collections2

import java.util.Collections

fun <R> Iterable<*>.filterIsInstance(klass: Class<R>): List<R> = filterIsInstanceTo(ArrayList<R>(), klass)

@Suppress("UNCHECKED_CAST")
fun <C : MutableCollection<in R>, R> Iterable<*>.filterIsInstanceTo(destination: C, klass: Class<R>): C {
    // The unchecked cast holds because isInstance already passed; null elements fail isInstance
    // and are skipped.
    for (element in this) if (klass.isInstance(element)) destination.add(element as R)
    return destination
}

/**
 * Reverses elements in the list in-place.
 */
fun <T> MutableList<T>.reverseInPlace() {
    Collections.reverse(this)
}
