/*
 * Holds one coaching event (milestone, metric, event type, value, section) and prints it in a
 * compact readable form.
 */
package com.torrodex.coach.data.converter.coaching

import com.torrodex.coach.domain.Metric
import com.torrodex.coach.domain.entities.coaching.common.CoachingEventType

data class CoachingEventInner(
    val milestone: Int,
    val milestoneType: Metric,
    val eventType: CoachingEventType,
    val value: String,
    val sectionId: Int
) {

    override fun toString(): String {
        return "Event[$eventType, ($milestone - $milestoneType). section = $sectionId, value = \"$value\"]"
    }

}
