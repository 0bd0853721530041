/*
 * Keeps the newest maxSize items: add(element) removes index 0 once full, so with maxSize 3,
 * adding d to [a, b, c] leaves [b, c, d].
 */
package com.torrodex.coach.domain.utils

class CyclicList<T>(private val maxSize: Int) : ArrayList<T>() {

    init {
        if (maxSize < 1) throw RuntimeException("CyclicList must have a max size > 1")
    }

    override val size: Int
        get() = super.size

    override fun add(element: T): Boolean {
        if (size == maxSize) {
            removeAt(0)
        }
        return super.add(element)
    }

    override fun removeAt(index: Int): T {
        return super.removeAt(index)
    }

}
