/*
 * Converts coaching history items between domain objects and Room entities, in both directions.
 * Dates are stored as epoch milliseconds: the domain DateTime is flattened with millis on the way
 * in and rebuilt with DateTime(long) on the way out, which uses the default time zone. Completion
 * rate is copied into progress unchanged.
 */
package com.torrodex.coach.data.local.coaching.history

import com.torrodex.coach.domain.entities.coaching.history.PersonalizedSessionHistoryItem
import com.torrodex.coach.domain.entities.coaching.history.ProgramActivityHistoryItem
import com.torrodex.coach.domain.entities.coaching.history.SimpleSessionActivityHistoryItem
import org.joda.time.DateTime

fun ProgramActivityHistoryItem.toDBProgramActivityHistoryItem(): DBProgramActivityHistoryItem =
    DBProgramActivityHistoryItem(
        programId = this.programId,
        sessionId = this.sessionId,
        date = this.completionDate.millis,
        progress = this.completionRate,
        activityId = this.activityId
    )

/**
 * The entity's index stays null, so its id comes from Room's autoincrement, and the domain type
 * has no field to carry that id back.
 */
fun SimpleSessionActivityHistoryItem.toDBSimpleSessionActivityHistoryItem(): DBSimpleSessionActivityHistoryItem =
    DBSimpleSessionActivityHistoryItem(
        simpleSessionId = this.sessionId,
        date = this.completionDate.millis,
        progress = this.completionRate,
        activityId = this.activityId
    )

/**
 * The personalized entity names its session field simpleSessionId, so the domain sessionId is
 * written there.
 */
fun PersonalizedSessionHistoryItem.toDBPersonalizedSessionHistoryItem(): DBPersonalizedSessionHistoryItem =
    DBPersonalizedSessionHistoryItem(
        simpleSessionId = this.sessionId,
        date = this.completionDate.millis,
        progress = this.completionRate,
        activityId = this.activityId
    )

fun DBProgramActivityHistoryItem.toProgramActivityHistoryItem(): ProgramActivityHistoryItem =
    ProgramActivityHistoryItem(
        this.programId,
        this.sessionId,
        DateTime(this.date),
        this.progress,
        this.activityId
    )

fun DBSimpleSessionActivityHistoryItem.toSimpleSessionActivityHistoryItem(): SimpleSessionActivityHistoryItem =
    SimpleSessionActivityHistoryItem(
        this.simpleSessionId,
        DateTime(this.date),
        this.progress,
        this.activityId
    )

/**
 * For example, a stored date of 0 becomes the epoch instant, shown in the device's default zone.
 */
fun DBPersonalizedSessionHistoryItem.toPersonalisedSessionActivityHistoryItem(): PersonalizedSessionHistoryItem =
    PersonalizedSessionHistoryItem(
        this.simpleSessionId,
        DateTime(this.date),
        this.progress,
        this.activityId
    )
