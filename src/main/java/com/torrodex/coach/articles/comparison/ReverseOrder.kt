package com.torrodex.coach.articles.comparison

import java.util.Comparator

/**
 * Compares values by the reverse of their natural ordering.
 */
internal object ReverseOrder:
    Comparator<Comparable<Any>> {

    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int {
        // Arguments are swapped, so larger values sort first; reversed() returns NaturalOrder.
        return b.compareTo(a)
    }

    override fun reversed(): Comparator<Comparable<Any>> {
        return NaturalOrder
    }
}
