/*
 * One media event at an absolute milestone within a section, with durations in milliseconds as
 * SectionMapper produces them, before it is made relative to a phase.
 */
package com.torrodex.coach.articles.converter

import com.torrodex.coach.domain.entities.coaching.common.CoachingEventType
import com.torrodex.coach.domain.Metric

data class ScheduledEvent(
    val milestone: Int,
    val milestoneType: Metric,
    val eventType: CoachingEventType,
    val value: String,
    val sectionId: Int
) {
    override fun toString(): String =
        "Event[$eventType, ($milestone - $milestoneType). section = $sectionId, value = \"$value\"]"
}
