/*
 * Orders items by a selected key, smallest first; compareValues puts null keys before all others.
 */
package com.torrodex.coach.articles.dcm

public class AscendingComparator<T, R: Comparable<R>>(private val selector: (T) -> R?) : Comparator<T> {

    override fun compare(o1: T, o2: T): Int {
        return compareValues(selector(o1), selector(o2))
    }
}
