package com.torrodex.coach.articles.kotlininternal

private val EMPTY = arrayOfNulls<Any?>(0)

// Largest array size that is grown to before giving up with OutOfMemoryError.
private const val MAX_SIZE = Int.MAX_VALUE - 2

/**
 * Returns a copy of [collection] as an Array with mutable content.
 */
fun toArray(collection: Collection<*>): Array<Any?> {
    val size = collection.size
    // Returns a shared zero-length array, which can be reused because it holds no elements.
    if (size == 0) return EMPTY
    val iterator = collection.iterator()
    // The size may be stale if the collection emptied after it was read.
    if (!iterator.hasNext()) return EMPTY
    var result = arrayOfNulls<Any?>(size)
    var i = 0
    while (true) {
        result[i++] = iterator.next()
        if (i >= result.size) {
            if (!iterator.hasNext()) return result
            // The collection grew while being copied: enlarge by about half.
            var newSize = (i * 3 + 1) ushr 1
            // If i * 3 + 1 overflows, the result may not exceed i. For example, i = 10 gives 15,
            // but huge values wrap; in that case it jumps straight to MAX_SIZE.
            if (newSize <= i) {
                // At MAX_SIZE the array cannot grow any further.
                if (i >= MAX_SIZE) throw OutOfMemoryError()
                newSize = MAX_SIZE
            }
            result = result.copyOf(newSize)
        } else if (!iterator.hasNext()) {
            // The collection shrank, so the array is trimmed to the number of elements read.
            return result.copyOf(i)
        }
    }
}

/**
 * Returns an array containing all of the elements of [collection] using the provided [array] as a storage for elements.
 * If array size is not lesser than a collection size it's used to store elements, and the element following
 * the last one is nulled. Otherwise a new array is created.
 * Throws [NullPointerException] when [array] is null.
 */
fun toArray(collection: Collection<*>, array: Array<Any?>?): Array<Any?> {
    if (array == null) throw NullPointerException()
    val size = collection.size
    if (size == 0) {
        // Nulling the first slot marks that no elements follow, as the Java Collection.toArray
        // contract requires.
        if (array.isNotEmpty()) array[0] = null
        return array
    }
    val iterator = collection.iterator()
    if (!iterator.hasNext()) {
        if (array.isNotEmpty()) array[0] = null
        return array
    }
    @Suppress("UNCHECKED_CAST")
    var result: Array<Any?> = if (size <= array.size) {
        array
    } else {
        // Keeps the caller's runtime component type when a larger array is needed.
        java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
    }
    var i = 0
    while (true) {
        result[i++] = iterator.next()
        if (i >= result.size) {
            if (!iterator.hasNext()) return result
            // The collection grew while being copied: enlarge by about half.
            var newSize = (i * 3 + 1) ushr 1
            if (newSize <= i) {
                if (i >= MAX_SIZE) throw OutOfMemoryError()
                newSize = MAX_SIZE
            }
            result = result.copyOf(newSize)
        } else if (!iterator.hasNext()) {
            // Only the caller's own array gets a null terminator; grown arrays are trimmed
            // instead.
            if (result === array) {
                array[i] = null
                return array
            }
            return result.copyOf(i)
        }
    }
}
