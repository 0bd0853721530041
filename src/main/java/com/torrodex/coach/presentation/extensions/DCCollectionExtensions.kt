package com.torrodex.coach.presentation.extensions

/**
 * Returns a list containing all elements of original list, but replacing all elements
 * that comparator returns true on with new element.
 * Uses == by default but can be changed to any lambda expression
 *
 */
fun <E> Iterable<E>.replace(old: E, new: E, comparator: (E, E) -> Boolean = { i1, i2 -> i1 == i2 }): List<E> =
    map { if (comparator(old, it)) new else it }
