package com.torrodex.coach.domain.entities.coaching.common

/**
 * A text or media shown during a coached session once the progress of its section reaches the
 * milestone (a fraction of the section, 0 to 1). value is the text or the media reference.
 */
data class CoachingEvent(
    val milestone: Double,
    val value: String,
    val eventType: CoachingEventType,
    val sectionId: Int
) {
    companion object {
        /**
         * Clears what is shown.
         */
        @JvmField
        val EMPTY = CoachingEvent(0.0, "", CoachingEventType.EMPTY, -1)
    }
}
