package com.torrodex.coach.articles.kotlininternal

import com.torrodex.coach.articles.collections.IntIterator

/**
 * Create an iterator for an array of ints.
 */
fun iterator(array: IntArray): IntIterator {
    // A fresh iterator per call; the array is shared, not copied.
    return IntArrayIterator(array)
}
