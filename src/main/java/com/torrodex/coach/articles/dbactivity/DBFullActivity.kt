package com.torrodex.coach.articles.dbactivity

import com.torrodex.coach.articles.activity3.ActivitySummary
import com.torrodex.coach.articles.activity3.Segment2

/**
 * rMeasures and rSegments must both be assigned before any list, equality or hash is read.
 */
class DBFullActivity : DBActivity() {

    lateinit var rMeasures: List<DBMeasures>

    lateinit var rSegments: List<DBSegment>

    /**
     * Measures without metrics are dropped, so they count toward neither hasMeasures nor equality.
     */
    override val measureList: List<ActivitySummary>
        get() = rMeasures.filter { it.hasMetrics() }

    override val segmentList: List<Segment2>
        get() = rSegments

}
