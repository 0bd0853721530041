/*
 * Iterates an object array with a cursor that moves forward on each next call, and turns an
 * out-of-range read into NoSuchElementException.
 */
package com.torrodex.coach.articles.kotlininternal

import kotlin.jvm.internal.markers.KMappedMarker
import java.util.NoSuchElementException

/**
 * An iterator over an array of objects of type [T].
 */
internal class ArrayIterator<T>(private val array: Array<T>) : Iterator<T>, KMappedMarker {
    private var index = 0

    override fun hasNext(): Boolean = index < array.size

    override fun next(): T {
        try {
            return array[index++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            // Undo the increment so that a failed call leaves the cursor at array.size and hasNext
            // stays false.
            index--
            throw NoSuchElementException(e.message)
        }
    }
}
