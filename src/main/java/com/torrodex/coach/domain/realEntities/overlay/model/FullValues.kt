/*
 * Immutable holder for one activity's names, date, optional session and program labels, a single
 * measure bundle plus a list of bundles, and locations.
 */
package com.torrodex.coach.domain.realEntities.overlay.model

import com.torrodex.coach.domain.entities.DCLocation
import com.torrodex.coach.domain.entities.DCMeasureBundle
import org.joda.time.DateTime

/**
 * The three nullable fields may be absent; data-class equality and copy cover every property.
 */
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
