/*
 * Lets an IndexedArray be looped with for-in, reading valueAt from index zero up to size().
 */
package com.torrodex.coach.articles.collection

operator fun <T> IndexedArray<T>.iterator(): Iterator<T> = object : Iterator<T> {
    private var index = 0

    override fun hasNext(): Boolean = index < size()

    override fun next(): T = valueAt(index++)
}
