/*
 * Turns session sections into a flat list of CoachedActivityState phases, each carrying the media
 * events that fall inside it. For each section, buildEvents expands every event's media references
 * into ScheduledEvents at absolute milestones. buildSectionItems then walks the phases in order
 * and adds up their lengths to find each phase's absolute start. It passes the events in that
 * window to buildPhaseEvents, which rescales them to a fractional position within the phase.
 */
package com.torrodex.coach.articles.converter

import com.torrodex.coach.data.converter.coaching.TargetZoneConverter

import com.torrodex.coach.domain.entities.coaching.common.CoachedActivityState
import com.torrodex.coach.articles.coaching2.CoachingEvent
import com.torrodex.coach.domain.entities.coaching.common.CoachingEventType
import com.torrodex.coach.articles.model2.Media
import com.torrodex.coach.articles.model2.MediaType2
import com.torrodex.coach.articles.model2.SessionSection
import com.torrodex.coach.articles.model2.ValueType
import java.util.HashMap

object SectionMapper {

    private fun toEventType(mediaType: MediaType2) =
        when (mediaType) {
            MediaType2.IMAGE -> CoachingEventType.IMAGE
            MediaType2.VIDEO -> CoachingEventType.VIDEO
            MediaType2.TEXT -> CoachingEventType.TEXT
            // Callers must supply only IMAGE, VIDEO or TEXT media, because UNKNOWN throws and
            // aborts the whole mapSections call.
            MediaType2.UNKNOWN -> throw RuntimeException("unsupported event type $mediaType that was supposed to be filtered out")
        }

    // convert durations into millis
    private fun scaleValue(value: Int, valueType: ValueType) =
        if (valueType == ValueType.DURATION) {
            // For example, 90 seconds becomes 90000. Values above Int.MAX_VALUE / 1000 (about
            // 2,147,483 seconds) do not fit in an Int.
            value * 1_000
        } else {
            value
        }

    private fun buildEvents(section: SessionSection, medias: Map<String, Media>): List<ScheduledEvent> {
        val eventContainer = section.eventContainer

        // no events, early return
        if (eventContainer.eventList.isEmpty()) {
            return emptyList()
        }
        // unknown type, early return
        val milestoneType = ContentMapper.toMilestoneType(eventContainer.valueType) ?: return emptyList()

        // References missing from medias are dropped by mapNotNull. An event with two resolvable
        // references yields two ScheduledEvents at the same milestone.
        return eventContainer.eventList
            .flatMap { event ->
                event.content.mediaRefs.mapNotNull { mediaId ->
                    medias[mediaId.id]?.let { media2 ->
                        ScheduledEvent(
                            milestone = scaleValue(event.milestone, eventContainer.valueType),
                            milestoneType = milestoneType,
                            eventType = toEventType(media2.type),
                            value = media2.content,
                            sectionId = section.id
                        )
                    }
                }
            }
    }

    private fun buildPhaseEvents(phaseAbsoluteStart: Int, phaseLength: Int, events: List<ScheduledEvent>): List<CoachingEvent> {
        // The window is half-open. With phases of 30000 and 60000 ms, an event at 30000 lands in
        // the second phase at 0.0, and events past the last phase end are dropped.
        return events.filter {
            it.milestone in phaseAbsoluteStart until phaseAbsoluteStart + phaseLength
        }.map {
            toPhaseEvent(it, phaseAbsoluteStart, phaseLength)
        }
    }

    private fun toPhaseEvent(original: ScheduledEvent, phaseStart: Int, phaseLength: Int) =
        CoachingEvent(
            relativeMilestone = (original.milestone.toDouble() - phaseStart) / phaseLength,
            eventType = original.eventType,
            value = original.value,
            sectionId = original.sectionId
        )

    private fun buildSectionItems(section: SessionSection, medias: Map<String, Media>): List<CoachedActivityState> {
        val phaseValueType = section.phaseList.valueType
        // When the phase value type is unknown, the whole section yields nothing, even if it has
        // events.
        val targetValueType = ContentMapper.toMilestoneType(phaseValueType) ?: return emptyList()

        val targetList = mutableListOf<CoachedActivityState>()

        // Events are scaled by the event container's value type, while windows use the phase value
        // type, so both must share a unit for events to land in the right phases.
        val events = buildEvents(section, medias)
        var absoluteStart = 0

        section.phaseList.phaseList.forEach { phase ->
            // convert durations into millis
            val duration = scaleValue(phase.value, phaseValueType)

            CoachedActivityState.Builder()
                .title(phase.title.trim())
                .targetZone(TargetZoneConverter.convertTargetZone(phase.targetZone))
                .sectionId(section.id)
                .phaseId(phase.id)
                .sport(section.produce4Sport.sport)
                .valueType(targetValueType)
                .totalLength(duration)
                .events(buildPhaseEvents(absoluteStart, duration, events))
                .build()
                .run(targetList::add)

            // Advanced only after the phase is built, so the next phase starts exactly where this
            // one ends.
            absoluteStart += duration
        }

        return targetList
    }

    /**
     * Sections are handled in list order with their phases appended. Absolute starts restart at 0
     * for each section because buildSectionItems resets them.
     */
    fun mapSections(
        sections: List<SessionSection>,
        medias: HashMap<String, Media>
    ): List<CoachedActivityState> =
        mutableListOf<CoachedActivityState>().also { target ->
            sections.forEach { section ->
                target.addAll(buildSectionItems(section, medias))
            }
        }

}
