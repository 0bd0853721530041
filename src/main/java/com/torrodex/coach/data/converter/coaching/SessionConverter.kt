package com.torrodex.coach.data.converter.coaching

import com.torrodex.coach.coaching.output.coaching.Media
import com.torrodex.coach.coaching.output.coaching.MediaType
import com.torrodex.coach.coaching.output.coaching.Section
import com.torrodex.coach.coaching.output.coaching.ValueType
import com.torrodex.coach.domain.entities.coaching.common.CoachedActivityState
import com.torrodex.coach.domain.entities.coaching.common.CoachingEvent
import com.torrodex.coach.domain.entities.coaching.common.CoachingEventType

/**
 * Converters for event states
 */
object SessionConverter {

    /**
     * Create CoachedActivityStates for the whole Session.
     *
     * @param sections Sessions sections that contains event states
     * @param medias Medias needed to produce event states
     *
     * @return flattened list of CoachedActivityState
     */
    fun createStates(sections: List<Section>, medias: HashMap<String, Media>): List<CoachedActivityState> {
        // States from all sections are flattened, keeping section order and then phase order.
        val states = arrayListOf<CoachedActivityState>()
        sections.forEach { section -> states.addAll(createStateListForSection(section, medias)) }
        return states
    }

    /**
     * Create CoachedActivityStates for one section.
     * For each Phase in the section, create a corresponding state.
     *
     * @param section The section that contains event states
     * @param medias Medias needed to produce event states
     *
     * @return flattened list of CoachedActivityState
     */
    private fun createStateListForSection(section: Section, medias: Map<String, Media>): List<CoachedActivityState> {
        val valueType = section.phasesContainer.valueType
        // A section whose phases use UNKNOWN contributes no states, so its events are lost too.
        val metric = CommonConverters.convertValueType(valueType) ?: return emptyList()

        val states = arrayListOf<CoachedActivityState>()
        val events = createEventListForSection(section, medias)
        // A running offset in the converted units. For example, phases of 30 s and 60 s start at 0
        // and 30000 ms.
        var phaseStartInSection = 0 //inclusive
        for (phase in section.phasesContainer.phases) {
            val phaseAbsoluteLength = getExerciseValue(phase.length, valueType)

            //build the state together with the events that fall into this phase
            val builder = CoachedActivityState.CoachedActivityStateBuilder()

            states.add(
                    builder
                            .title(phase.description.trim())
                            .targetZone(TargetZoneConverter.createTargetZone(phase.targetZone))
                            .sectionId(section.id)
                            .phaseId(phase.id)
                            .sportId(section.detail.sportId)
                            .valueType(metric)
                            .stateLength(phaseAbsoluteLength)
                            .events(getEventsForPhase(phaseStartInSection, phaseAbsoluteLength, events))
                            .build()
            )
            // This must come after the add, because the current phase's events are picked using
            // its own start.
            phaseStartInSection += phaseAbsoluteLength
        }
        return states
    }

    /**
     * Events are "absolute" in terms of Section, when phase might start within the section, so
     * we need to cut out them here and normalize them as "relative" in terms of the Phase.
     * Also, Section Events are shared across Phases, but mobile Event is a part of State, so clone them here.
     *
     * @param phaseAbsoluteStart Where Phase starts within section, in ms or m, abs
     * @param phaseLength Phase length in ms or m, abs
     * @param events Any kind of Events for Section. Phases pick up them.
     *
     * @return only those events that fall into exact Phase length converted in relative measure to fit this Phase.
     */
    private fun getEventsForPhase(
            phaseAbsoluteStart: Int, phaseLength: Int, events: List<CoachingEventInner>
    ): List<CoachingEvent> {
        // The range is half-open [start, start + length). An event exactly at the end belongs to
        // the next phase, and events beyond the last phase are dropped. A zero-length phase picks
        // no events, so the division below never gets a zero length.
        return events
                .filter { it.milestone >= phaseAbsoluteStart && it.milestone < phaseAbsoluteStart + phaseLength }
                .map { transformToCoachingEvent(it, phaseAbsoluteStart, phaseLength) }
    }

    private fun transformToCoachingEvent(original: CoachingEventInner, phaseStart: Int, phaseLength: Int): CoachingEvent {
        // Gives a fraction in [0, 1). For example, start 30000, length 60000 and milestone 45000
        // give 0.25.
        val milestoneNonAbsolute = (original.milestone.toDouble() - phaseStart) / phaseLength
        return CoachingEvent(
                milestoneNonAbsolute,
                original.value, original.eventType, original.sectionId
        )
    }

    /**
     * Create lightweight CoachingEventInner items that keep the media info:
     * the milestone when the event is fired, the media content and its event type.
     */
    private fun createEventListForSection(section: Section, medias: Map<String, Media>): List<CoachingEventInner> {
        val eventContainer = section.eventContainer
        if (eventContainer.events.isEmpty()) {
            //lets save some resources - no events - no work
            return emptyList()
        }

        // An UNKNOWN value type on the event container drops every event in this section.
        val metric = CommonConverters.convertValueType(eventContainer.valueType) ?: return emptyList()
        val outputEventList = mutableListOf<CoachingEventInner>()

        for (inputEvent in eventContainer.events) {
            // One inner event is made per media of the action, and all of them share the event's
            // milestone.
            for (action in inputEvent.action.medias) {

                // A media id not found in the merged map is skipped.
                val currentMedia = medias[action.id] ?: continue //ignore unknown medias

                outputEventList.add(CoachingEventInner(
                        milestone = getExerciseValue(inputEvent.milestone, eventContainer.valueType),
                        milestoneType = metric,
                        eventType = getMediaEventType(currentMedia.type),
                        value = currentMedia.content,
                        sectionId = section.id
                ))
            }
        }

        return outputEventList
    }

    /**
     * Duration values are multiplied by 1000, other values are kept as they are.
     */
    private fun getExerciseValue(value: Int, valueType: ValueType): Int {
        return if (valueType == ValueType.DURATION) {
            // Durations become milliseconds so they match phase lengths, e.g. 90 becomes 90000.
            // Distances pass through unchanged.
            value * 1000
        } else {
            value
        }
    }

    /**
     * Translator to properly convert one media type to another.
     */
    private fun getMediaEventType(mediaType: MediaType) = when (mediaType) {
        MediaType.TEXT -> CoachingEventType.TEXT
        MediaType.IMAGE -> CoachingEventType.IMAGE
        MediaType.VIDEO -> CoachingEventType.VIDEO
        // Reaching this throws and aborts the whole session's conversion.
        MediaType.UNKNOWN -> throw RuntimeException("unsupported event type $mediaType that was supposed to be filtered out")
    }
}
