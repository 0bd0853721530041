/*
 * Ranks vocal feedback on four levels, where a lower number means more important. Comparison is
 * inverted so that more important levels compare as greater.
 */
package com.torrodex.coach.domain.entities.vocal

sealed class VocalFeedbackPriority : Comparable<VocalFeedbackPriority> {

    object Superior : VocalFeedbackPriority() {
        override val priority: Int = 0
    }

    object High : VocalFeedbackPriority() {
        override val priority: Int = 1
    }

    object Medium : VocalFeedbackPriority() {
        override val priority: Int = 2
    }

    object Low : VocalFeedbackPriority() {
        override val priority: Int = 3
    }

    abstract val priority: Int

    /**
     * Negating the integer comparison flips the order. For example, Superior.compareTo(Low) gives
     * -(0.compareTo(3)) = 1, so Superior > Low.
     */
    override fun compareTo(other: VocalFeedbackPriority) = -this.priority.compareTo(other.priority)
}
