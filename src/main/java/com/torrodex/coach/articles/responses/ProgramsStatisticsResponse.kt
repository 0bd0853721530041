/*
 * Pairs a light program list with review statistics and META; statistics is mutable and defaults
 * to a fresh empty ArrayList per instance, so callers may append after construction.
 */
package com.torrodex.coach.articles.responses

import com.torrodex.coach.articles.meta.Meta
import com.torrodex.coach.articles.program2.ProgramLight
import com.torrodex.coach.coaching.output.review.ReviewStatistic
import com.fasterxml.jackson.annotation.JsonProperty

class ProgramsStatisticsResponse(@JsonProperty("PROGRAMS") val programs: List<ProgramLight>,
                                 @JsonProperty("STATISTICS") val statistics: MutableList<ReviewStatistic> = ArrayList(),
                                 @JsonProperty("META") private val _meta: Meta
) : Response2(_meta) {
    override val meta: Meta
        get() = _meta
}
