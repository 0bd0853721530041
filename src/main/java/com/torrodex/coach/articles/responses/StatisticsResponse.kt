/*
 * Statistics-only response with META; the mutable list defaults to a fresh empty ArrayList, so an
 * instance needs only META.
 */
package com.torrodex.coach.articles.responses

import com.torrodex.coach.articles.meta.Meta
import com.torrodex.coach.coaching.output.review.ReviewStatistic
import com.fasterxml.jackson.annotation.JsonProperty

class StatisticsResponse(@JsonProperty("STATISTICS") val statistics: MutableList<ReviewStatistic> = ArrayList(),
                                 @JsonProperty("META") private val _meta: Meta
) : Response2(_meta) {
    override val meta: Meta
        get() = _meta
}
