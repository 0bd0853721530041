package com.torrodex.coach.articles.support

/**
 * Returns a list of all elements mapped by [selector] function from this collection which are not contained in
 * [other] collection.
 */
fun <T, R> List<T>.differenceBy(other: List<T>, selector: (T) -> R): List<T> {
    // Duplicate keys in other collapse to one entry. Only the presence of a key matters.
    val otherIndex = other.associateBy(selector)
    return filter { !otherIndex.containsKey(selector(it)) }
}
