/*
 * Converts history items between the domain types and the Room row classes in both directions.
 * Dates go to storage as epoch milliseconds through DateTime.millis and return through the
 * DateTime(Long) constructor, which uses the default time zone, so the instant survives but not
 * the original zone.
 */
package com.torrodex.coach.articles.historydb

import com.torrodex.coach.articles.history.PersonalizedSessionActivityHistoryItem
import com.torrodex.coach.articles.history.ProgramActivityHistoryItem
import com.torrodex.coach.articles.history.SimpleSessionActivityHistoryItem
import org.joda.time.DateTime

/**
 * A stored date of 0 becomes a DateTime at the Unix epoch, shown in the default zone.
 */
fun DBProgramActivityHistoryItem.toProgramActivityHistoryItem() = ProgramActivityHistoryItem(
    programId,
    sessionId,
    DateTime(date),
    progress,
    activityId
)

fun DBSimpleSessionActivityHistoryItem.toSimpleSessionActivityHistoryItem() = SimpleSessionActivityHistoryItem(
    simpleSessionId,
    DateTime(date),
    progress,
    activityId
)

fun DBPersonalizedSessionHistoryItem.toPersonalizedSessionActivityHistoryItem() = PersonalizedSessionActivityHistoryItem(
    simpleSessionId,
    DateTime(date),
    progress,
    activityId
)

fun ProgramActivityHistoryItem.toProgramActivityDbItem() = DBProgramActivityHistoryItem(
    programId = programId,
    sessionId = sessionId,
    date = date.millis,
    progress = progress,
    activityId = activityId
)

/**
 * The domain sessionId is stored in simpleSessionId, the column that getSimpleSessionActivities
 * filters on.
 */
fun SimpleSessionActivityHistoryItem.toSimpleSessionActivityDbItem() = DBSimpleSessionActivityHistoryItem(
    simpleSessionId = sessionId,
    date = date.millis,
    progress = progress,
    activityId = activityId
)
/**
 * Also written to simpleSessionId, which getPersonalizedSessionActivities matches against its
 * sessionId argument.
 */
fun PersonalizedSessionActivityHistoryItem.toPersonalizedSessionDbItem() = DBPersonalizedSessionHistoryItem(
    simpleSessionId = sessionId,
    date = date.millis,
    progress = progress,
    activityId = activityId
)
