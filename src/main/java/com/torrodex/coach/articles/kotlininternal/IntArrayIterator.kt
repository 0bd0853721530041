/*
 * Iterates an IntArray without boxing by moving a cursor forward in nextInt, and turns an
 * out-of-range read into NoSuchElementException.
 */
package com.torrodex.coach.articles.kotlininternal

import kotlin.collections.IntIterator
import java.util.NoSuchElementException

/**
 * An iterator over an array of ints.
 */
internal class IntArrayIterator(private val array: IntArray) : IntIterator() {
    private var index = 0

    override fun hasNext() = index < array.size

    override fun nextInt(): Int {
        try {
            return array[index++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            // Restore the cursor so that repeated failing calls keep it at array.size.
            index--
            throw NoSuchElementException(e.message)
        }
    }
}
