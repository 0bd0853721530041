/*
 * Holds one coached activity state: a title, a metric, a length, section, phase and sport ids, an
 * optional target zone and its coaching events. It is built either directly or through the nested
 * Builder. Identity is reduced to the phase and section ids, so states differing only in title,
 * events or other fields are equal and replace each other as set elements or map keys. toString
 * prints a summary header followed by each event on its own indented line.
 */
package com.torrodex.coach.articles.coaching2

import com.torrodex.coach.domain.Metric
import com.torrodex.coach.domain.utils.LambdaUtils
import java.util.Locale

class CoachedActivityState(
    val title: String,
    val valueType: Metric,
    val stateLength: Int,
    val sectionId: Int,
    val phaseId: Int,
    val sportId: Int,
    val targetZone: RangeModel?,
    val events: List<CoachingEvent>
) {

    fun firstMediaEvent(): CoachingEvent? {
        // Only IMAGE and VIDEO events qualify. Which match is returned, and the result when none
        // matches, come from LambdaUtils.findLast.
        return LambdaUtils.findLast(events) { coachingEvent -> isMediaEvent(coachingEvent) }
    }

    private fun isMediaEvent(coachingEvent: CoachingEvent): Boolean {
        return coachingEvent.type == CoachingEventType.IMAGE || coachingEvent.type == CoachingEventType.VIDEO
    }

    // States are identified by their phase and section only.
    override fun equals(other: Any?): Boolean {
        return other is CoachedActivityState &&
                phaseId == other.phaseId &&
                sectionId == other.sectionId
    }

    override fun hashCode(): Int {
        // The hash mixes the fields used by equals, phase and section, using the 31 multiplier.
        var result = sectionId
        // For sectionId 2 and phaseId 5 the hash is 31 * 2 + 5 = 67.
        result = 31 * result + phaseId
        return result
    }

    override fun toString(): String {
        val builder = StringBuilder()
        // Formatting uses the device default locale, so %d numbers follow its digit conventions.
        // phaseId and targetZone do not appear in the text.
        builder.append(String.format(
            Locale.getDefault(),
            "CoachedActivityState[%s, (%d - %s). section = %d, sportId = %d]. events:",
            title,
            stateLength,
            valueType,
            sectionId,
            sportId
        ))
        // Each event follows a newline and two tabs; with no events the text ends right after the
        // header's events: label.
        for (it in events) {
            builder.append("\n\t\t").append(it.toString())
        }
        return builder.toString()
    }

    /**
     * Unset fields fall back to an empty title, Metric.UNDEFINED, zero ids and length, no
     * target zone and no events.
     */
    class Builder {
        private var title = ""
        private var valueType = Metric.UNDEFINED
        private var stateLength = 0
        private var sectionId = 0
        private var phaseId = 0
        private var sportId = 0
        private var targetZone: RangeModel? = null
        private var events: List<CoachingEvent> = ArrayList()

        fun withTitle(title: String): Builder {
            this.title = title
            return this
        }

        fun withValueType(valueType: Metric): Builder {
            this.valueType = valueType
            return this
        }

        /**
         * The argument, named endValue, is stored as stateLength.
         */
        fun withStateLength(endValue: Int): Builder {
            this.stateLength = endValue
            return this
        }

        fun withSectionId(sectionId: Int): Builder {
            this.sectionId = sectionId
            return this
        }

        fun withPhaseId(phaseId: Int): Builder {
            this.phaseId = phaseId
            return this
        }

        fun withSportId(sportId: Int): Builder {
            this.sportId = sportId
            return this
        }

        fun withTargetZone(targetZone: RangeModel?): Builder {
            this.targetZone = targetZone
            return this
        }

        fun withEvents(events: List<CoachingEvent>): Builder {
            // The caller's list reference is kept without copying, so later changes to a mutable
            // list passed in show up in states built from it.
            this.events = events
            return this
        }

        /**
         * Can be called many times; each call makes a new state from the current fields, and
         * states from one builder share its events list.
         */
        fun build(): CoachedActivityState {
            return CoachedActivityState(
                title,
                valueType,
                stateLength,
                sectionId,
                phaseId,
                sportId,
                targetZone,
                events
            )
        }
    }
}
