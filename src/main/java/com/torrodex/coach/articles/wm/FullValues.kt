package com.torrodex.coach.articles.wm

import com.torrodex.coach.articles.activity3.ActivitySummary
import com.torrodex.coach.articles.activity3.Location2
import org.joda.time.DateTime

/**
 * Session name, program name and session-number pair are nullable, so readers must handle null.
 */
data class FullValues(
    val activityName: String,
    val sportName: String,
    val date: DateTime,
    val simpleSessionName: String?,
    val programName: String?,
    val programSessionNumber: Pair<Int, Int>?,
    val measureBundle: ActivitySummary,
    val measures: List<ActivitySummary>,
    val locations: List<Location2>
)
