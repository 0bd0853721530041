/*
 * Supplies the loaded measures and segments to DBActivity, dropping measure bundles with no
 * metrics so hasMeasures and hasLaps ignore them.
 */
package com.torrodex.coach.articles.dbactivity

import com.torrodex.coach.domain.entities.DCMeasureBundle
import com.torrodex.coach.domain.entities.DCSegment
class DBFullActivity : DBActivity() {

    lateinit var rMeasures: List<DBMeasures>

    lateinit var rSegments: List<DBSegment>

    override val measureList: List<DCMeasureBundle>
        get() = rMeasures.filter { it.hasMetrics() }

    override val segmentList: List<DCSegment>
        get() = rSegments

}
