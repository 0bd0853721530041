/*
 * Read-only two-way iterator over an array: next reads buffer[index] then moves forward, while
 * previous moves back then reads.
 */
package com.torrodex.coach.articles.persistentlist

internal class ArrayIterator<T>(
    private val buffer: Array<T>,
    index: Int,
    size: Int
) : IndexedReadOnlyIterator<T>(index, size) {
    override fun next(): T {
        if (!hasNext()) throw NoSuchElementException()
        return buffer[index++]
    }

    override fun previous(): T {
        if (!hasPrevious()) throw NoSuchElementException()
        return buffer[--index]
    }
}
