/*
 * Contract for matching two values and combining previous, current and applied versions.
 */
package com.torrodex.coach.articles.merging

interface Merger<T> {
    fun isSame(a: T, b: T): Boolean
    fun merge(previous: T, current: T, applied: T): T
}
