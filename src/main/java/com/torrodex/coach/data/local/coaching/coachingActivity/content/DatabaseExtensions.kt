/*
 * Converts a coached session between its database records and the domain model in both directions,
 * repeating the same work down through the coach, the states, each state's events and its target
 * zone. Enum values are stored by name and read back with valueOf, which throws
 * IllegalArgumentException for a name that matches no constant.
 */
package com.torrodex.coach.data.local.coaching.coachingActivity.content

import com.torrodex.coach.data.converter.coaching.BrandConverter
import com.torrodex.coach.domain.Metric
import com.torrodex.coach.domain.activity.processing.coaching.loader.StoredCoachedActivity
import com.torrodex.coach.domain.entities.base.DCCoachBasic
import com.torrodex.coach.domain.entities.base.DCCoachSimple
import com.torrodex.coach.domain.entities.coaching.common.CoachedActivityState
import com.torrodex.coach.domain.entities.coaching.common.CoachingEvent
import com.torrodex.coach.domain.entities.coaching.common.CoachingEventType
import com.torrodex.coach.domain.entities.coaching.common.CoachingTargetZone
import com.torrodex.coach.domain.entities.coaching.common.CoachingTargetZoneType
import com.torrodex.coach.domain.utils.DoubleRange

/**
 * An empty after-session message becomes null and a missing advice list becomes an empty list, so
 * the domain side never gets an empty message or a null list.
 */
fun DBCoachedSession.toStoredCoachedActivity() = StoredCoachedActivity(
    sessionId,
    programId,
    BrandConverter.convert(brandId),
    afterSessionMessage.ifEmpty { null },
    activityType,
    coach?.toSimpleCoach(),
    advice ?: emptyList(),
    states.map { it.toCoachingSessionState() }
)

fun DBCoachShort.toSimpleCoach(): DCCoachBasic = DCCoachSimple.coachOf(name, job, photo)

fun DCCoachBasic.toDBCoachShort() = DBCoachShort(name, shortDescription, imageUrl)

/**
 * A null after-session message is saved as an empty string, and reading turns that back into null.
 */
fun StoredCoachedActivity.toDBCoachedSession() = DBCoachedSession(
    sessionId,
    programModelId,
    type,
    brand.brandId,
    afterSessionMessage ?: "",
    coach?.toDBCoachShort(),
    adviceList
).apply {
    // States are set after construction, and the qualified this picks the domain object's states
    // rather than the new record's.
    states = this@toDBCoachedSession.states.map { it.toDBCoachedState() }
}

fun DBCoachedState.toCoachingSessionState() = CoachedActivityState(
    title,
    Metric.valueOf(valueType),
    endValue,
    sectionId,
    phaseId,
    sportId,
    targetZone?.toTargetZone(),
    events.map { it.toCoachingEvent() }
)

fun DBCoachedSessionEvent.toCoachingEvent() = CoachingEvent(
    milestone,
    value,
    CoachingEventType.valueOf(eventType),
    sectionId
)

fun CoachingEvent.toDBCoachingEvent(phaseId: Int) =
    DBCoachedSessionEvent(milestone, value, sectionId, phaseId, eventType.name)

fun CoachedActivityState.toDBCoachedState() = DBCoachedState(
    title = title,
    valueType = valueType.name,
    endValue = stateLength,
    sectionId = sectionId,
    phaseId = phaseId,
    sportId = sportId,
    targetZone = targetZone?.toDBTargetZoneShort()
).apply {
    // Each event record takes the state's phase id, because the domain event carries none of its
    // own.
    events = this@toDBCoachedState.events.map { it.toDBCoachingEvent(phaseId) }
}

fun DBTargetZoneShort.toTargetZone() = CoachingTargetZone(
    CoachingTargetZoneType.valueOf(targetZoneType),
    DoubleRange(min, max),
    DoubleRange(displayMin, displayMax)
)

/**
 * Reading back calls valueOf on this string, so it must equal the constant's name.
 */
fun CoachingTargetZone.toDBTargetZoneShort() = DBTargetZoneShort(
    valueRange.min,
    valueRange.max,
    displayRange.min,
    displayRange.max,
    zoneType.toString()
)
