/*
 * Defines a read-only list type and a SubList view that reads a range of another ImmutableList
 * without copying it, mapping each index through an offset.
 */
package com.torrodex.coach.articles.v0

import kotlin.collections.AbstractList

interface ImmutableList<out E> : List<E>, ImmutableCollection<E> {

    // View on the range [fromIndex, toIndex) of source
    class SubList<E>(
        private val source: ImmutableList<E>,
        private val fromIndex: Int,
        private val toIndex: Int
    ) : AbstractList<E>(), ImmutableList<E> {
        private var _size: Int

        init {
            com.torrodex.coach.articles.z0.d.c(fromIndex, toIndex, source.size)
            _size = toIndex - fromIndex
        }

        override val size: Int get() = a()

        fun a(): Int {
            return _size
        }

        override fun get(index: Int): E {
            com.torrodex.coach.articles.z0.d.a(index, _size)
            return source[fromIndex + index]
        }

        override fun subList(fromIndex: Int, toIndex: Int): ImmutableList<E> {
            com.torrodex.coach.articles.z0.d.c(fromIndex, toIndex, _size)
            // Nested sublists point at the original source with the offsets added: subList(1, 3)
            // on a SubList starting at 2 builds SubList(source, 3, 5), which reads source indices
            // 3 and 4.
            return SubList(source, this.fromIndex + fromIndex, this.fromIndex + toIndex)
        }
    }
}
