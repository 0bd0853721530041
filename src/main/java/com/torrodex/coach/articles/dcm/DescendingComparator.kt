/*
 * Orders items by a selected key, largest first, by swapping the arguments; null keys sort last.
 */
package com.torrodex.coach.articles.dcm

public class DescendingComparator<T, R: Comparable<R>>(private val selector: (T) -> R?) : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues(selector(o2), selector(o1))
    }
}
