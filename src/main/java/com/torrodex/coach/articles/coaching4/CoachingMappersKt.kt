/*
 * Converts in both directions between the stored-activity domain objects and the DB row classes,
 * nesting session, states, events and an optional target zone. Enums are written by name and read
 * back with valueOf, so a stored string that matches no constant throws IllegalArgumentException
 * on load.
 */
package com.torrodex.coach.articles.coaching4

import com.torrodex.coach.data.local.coaching.coachingActivity.content.DBCoachedSession

import com.torrodex.coach.articles.dj.CoachSimple
import com.torrodex.coach.articles.dj.DefaultCoachSimple
import com.torrodex.coach.domain.entities.coaching.common.CoachedActivityState
import com.torrodex.coach.articles.coaching2.CoachingEvent
import com.torrodex.coach.domain.entities.coaching.common.CoachingEventType
import com.torrodex.coach.articles.coaching2.RangeModel
import com.torrodex.coach.articles.coaching2.RangeType
import com.torrodex.coach.domain.Metric
import com.torrodex.coach.articles.storage3.StoredCoachedActivity
import com.torrodex.coach.articles.tracking.DoubleRange

fun DBCoachedSessionEvent.toEventRecord() = CoachingEvent(
    milestone, value, CoachingEventType.valueOf(eventType), sectionId
)

fun DBCoachedState.toStateRecord() = CoachedActivityState(
    title, Metric.valueOf(valueType), endValue, sectionId, phaseId, sportId, targetZone?.toTargetZoneRecord(), events.map{ it.toEventRecord() }
)

internal fun DBCoachShort.toCoachRecord() = DefaultCoachSimple.create(name, job, photo)

/**
 * shortDescription is stored as job and imageUrl as photo.
 */
fun CoachSimple.fromCoachRecord() = DBCoachShort(name, shortDescription, imageUrl)

/**
 * A null afterSessionMessage is stored as an empty string, and toActivity turns an empty string
 * back into null, so both load as null. States are set after construction because they are a body
 * property, which also keeps them out of the data class equals.
 */
fun StoredCoachedActivity.fromActivity() = DBCoachedSession(
    sessionKey, modelId, type, brand, sportId, afterSessionMessage.orEmpty(), coach?.fromCoachRecord(), adviceList
).also { session-> session.states = states.map { it.fromStateRecord() }}

/**
 * Each event is stamped with the enclosing state's phaseId, which is what findEvents later matches
 * on together with sectionId.
 */
fun CoachedActivityState.fromStateRecord() = DBCoachedState(
    title, valueType.name, endValue, sectionId, phaseId, sportId, targetZone?.fromTargetZoneRecord()
).also { state -> state.events = events.map{ it.fromEventRecord(state.phaseId)} }

fun CoachingEvent.fromEventRecord(phaseId:Int) = DBCoachedSessionEvent(
    milestone, value, sectionId, phaseId, type.name
)

fun RangeModel.fromTargetZoneRecord() =
    DBTargetZoneShort(valueRange.min.toDouble(),valueRange.max.toDouble(), displayRange.min.toDouble(), displayRange.max.toDouble(), rangeType.toString())

/**
 * A null sportId falls back to brand.code, and a null advice list loads as empty.
 */
fun DBCoachedSession.toActivity() = StoredCoachedActivity(sessionId, programId, brand, sportId?:brand.code, afterSessionMessage?.takeIf {it.isNotEmpty()}, activityType, coach?.toCoachRecord(), advice ?: emptyList(), states.map{ it.toStateRecord() })

fun DBTargetZoneShort.toTargetZoneRecord()= RangeModel(RangeType.valueOf(targetZoneType), DoubleRange(min, max), DoubleRange(displayMin, displayMax))
