package com.torrodex.coach.articles.kotlininternal

/**
 * Create an iterator for an array of objects of type [T].
 */
fun <T> iterator(array: Array<T>): Iterator<T> {
    // Each call returns a new iterator starting at index zero.
    return ArrayIterator(array)
}
