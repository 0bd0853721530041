/*
 * Immutable holder for one activity's display values: activity and sport names, date, optional
 * session and program details, a main measure bundle, further measure bundles and locations.
 */
package com.torrodex.coach.articles.wm

import com.torrodex.coach.domain.entities.DCMeasureBundle
import com.torrodex.coach.domain.entities.DCLocation
import org.joda.time.DateTime

data class FullValues(
    val activityName: String,
    val sportName: String,
    val date: DateTime,
    val simpleSessionName: String?,
    val programName: String?,
    val programSessionNumber: Pair<Int, Int>?,
    val measureBundle: DCMeasureBundle,
    val measures: List<DCMeasureBundle>,
    val locations: List<DCLocation>
)
