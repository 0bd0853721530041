/*
 * Provides a read-only List view over an enum's constants array and answers membership and index
 * lookups by ordinal instead of scanning.
 */
package com.torrodex.coach.articles.enums

import java.io.Serializable

internal class ArrayEnumEntries<T : Enum<T>>(
    private val entries: Array<T>
) : AbstractList<T>(), EnumEntries<T>, Serializable {
    override val size: Int
        get() = entries.size

    /**
     * Relies on each constant sitting at its ordinal. For example, a constant with ordinal 2 is
     * checked against entries[2], and an array that is too short gives false instead of throwing.
     */
    override fun contains(element: T): Boolean =
        entries.getOrNull(element.ordinal) == element

    override fun get(index: Int): T {
        if (index < 0 || index >= entries.size) {
            throw IndexOutOfBoundsException("index: $index, size: ${entries.size}")
        }
        return entries[index]
    }

    override fun indexOf(element: T): Int {
        val ordinal = element.ordinal
        return if (entries.getOrNull(ordinal) == element) ordinal else -1
    }

    // Each entry appears exactly once, so the last index is the first one
    override fun lastIndexOf(element: T): Int =
        indexOf(element)
}
