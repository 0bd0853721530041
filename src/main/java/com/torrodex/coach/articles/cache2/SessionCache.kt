/*
 * Defines typed slots that can write, read or remove a cached Welcome and a list of Sport tips.
 */
package com.torrodex.coach.articles.cache2

import com.torrodex.coach.articles.highlights.Welcome
import com.torrodex.coach.articles.sport.Sport

interface SessionCache {
    interface Slot<T> {
        fun write(value: T)
        fun read(): T?

        fun remove()
    }

    fun cachedUserProfile(): Slot<Welcome>
    fun cachedTips(): Slot<List<Sport>>
}
