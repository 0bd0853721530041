package com.torrodex.coach.articles.kotlininternal

import kotlin.collections.IntIterator

/**
 * Create an iterator for an array of ints.
 */
fun iterator(array: IntArray): IntIterator {
    // A fresh iterator per call; the array is shared, not copied.
    return IntArrayIterator(array)
}
