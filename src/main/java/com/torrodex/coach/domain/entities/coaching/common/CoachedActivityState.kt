/*
 * Describes one coached activity state: its title, metric, length, section, phase and sport ids,
 * optional target zone and its events. Instances are made directly or through the nested builder,
 * which starts every field at a default. Identity rests only on the section and phase ids, so
 * equals and hashCode ignore all the other fields.
 */
package com.torrodex.coach.domain.entities.coaching.common

import com.torrodex.coach.domain.Metric
import com.torrodex.coach.domain.utils.LambdaUtils
import java.util.ArrayList
import java.util.Locale

data class CoachedActivityState(
    val title: String,
    val valueType: Metric,
    val stateLength: Int,
    val sectionId: Int,
    val phaseId: Int,
    val sportId: Int,
    val targetZone: CoachingTargetZone?,
    val events: List<CoachingEvent>
) {
    /**
     * Recomputed on each read: LambdaUtils.findLast is given the events and a test that matches
     * the IMAGE or VIDEO type, and its result may be null.
     */
    val lastMediaEvent: CoachingEvent?
        get() = LambdaUtils.findLast(events) { coachingEvent ->
            coachingEvent.eventType == CoachingEventType.IMAGE || coachingEvent.eventType == CoachingEventType.VIDEO
        }

    /**
     * Inside with, append and toString resolve to the StringBuilder, so the last call returns the
     * built text rather than recursing; phaseId and targetZone are not printed.
     */
    override fun toString(): String = with(StringBuilder()) {
        append(String.format(
            Locale.getDefault(), "CoachedActivityState[%s, (%d - %s). section = %d, sportId = %d]. events:",
            title, stateLength, valueType, sectionId, sportId
        ))
        // Each event goes on its own line after a newline and two tabs, so an empty list leaves
        // just the header.
        events.forEach {
            append("\n\t\t")
            append(it.toString())
        }
        toString()
    }

    /**
     * Two states with sectionId 2 and phaseId 1 are equal even if their titles, metrics or events
     * differ.
     */
    override fun equals(other: Any?): Boolean =
        other is CoachedActivityState && phaseId == other.phaseId && sectionId == other.sectionId

    /**
     * Uses the same two ids as equals so equal states hash alike; sectionId 2 and phaseId 1 give
     * 31 * 2 + 1 = 63.
     */
    override fun hashCode(): Int {
        var result = sectionId
        result = 31 * result + phaseId
        return result
    }

    /**
     * Each setter returns the builder through apply so calls chain; any field left unset keeps the
     * default below.
     */
    class CoachedActivityStateBuilder {
        private var title: String = ""
        private var valueType: Metric = Metric.UNDEFINED
        private var stateLength: Int = 0
        private var sectionId: Int = 0
        private var phaseId: Int = 0
        private var sportId: Int = 0
        private var targetZone: CoachingTargetZone? = null
        private var events: List<CoachingEvent> = ArrayList()

        fun title(title: String) = apply { this.title = title }
        fun valueType(valueType: Metric) = apply { this.valueType = valueType }
        fun stateLength(endValue: Int) = apply { this.stateLength = endValue }
        fun sectionId(sectionId: Int) = apply { this.sectionId = sectionId }
        fun phaseId(phaseId: Int) = apply { this.phaseId = phaseId }
        fun sportId(sportId: Int) = apply { this.sportId = sportId }
        fun targetZone(targetZone: CoachingTargetZone?) = apply { this.targetZone = targetZone }
        fun events(events: List<CoachingEvent>) = apply { this.events = events }


        fun build() = CoachedActivityState(
            title = title,
            valueType = valueType,
            stateLength = stateLength,
            sectionId = sectionId,
            phaseId = phaseId,
            sportId = sportId,
            targetZone = targetZone,
            events = events
        )
    }
}
