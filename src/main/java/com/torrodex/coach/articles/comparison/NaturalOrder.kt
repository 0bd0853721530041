/*
 * Stateless comparator that defers to compareTo. Its reversed() returns the ReverseOrder singleton
 * instead of a wrapper.
 */
package com.torrodex.coach.articles.comparison

import java.util.Comparator

/**
 * Compares values by their natural ordering.
 */
internal object NaturalOrder:
    Comparator<Comparable<Any>> {

    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int {
        return a.compareTo(b)
    }

    override fun reversed(): Comparator<Comparable<Any>> {
        return ReverseOrder
    }

}
