/*
 * Orders four priority levels so that a lower rank compares as greater, which makes Critical the
 * highest.
 */
package com.torrodex.coach.articles.vocal

internal sealed class Priority : Comparable<Priority> {

    abstract val rank: Int

    override fun compareTo(other: Priority): Int {
        // The comparison is negated, so Critical (rank 0) against Low (rank 3) gives -(-1) = 1,
        // and Critical > Low.
        return -this.rank.compareTo(other.rank)
    }

    object Critical : Priority() {
        override val rank: Int = 0
    }

    object High : Priority() {
        override val rank: Int = 1
    }

    object Medium : Priority() {
        override val rank: Int = 2
    }

    object Low : Priority() {
        override val rank: Int = 3
    }
}
