/*
 * Holds one response body with its simple sessions, review statistics and meta, mapped from
 * upper-case JSON keys.
 */
package com.torrodex.coach.articles.responses

import com.torrodex.coach.articles.meta.Meta
import com.torrodex.coach.coaching.output.review.ReviewStatistic
import com.torrodex.coach.articles.session5.SimpleSessionLight
import com.fasterxml.jackson.annotation.JsonProperty

class ActivitySummary(
    @JsonProperty("SIMPLE_SESSIONS") val simpleSessions: List<SimpleSessionLight>,

    @JsonProperty("STATISTICS") val statistics: List<ReviewStatistic> = mutableListOf(),

    @JsonProperty("META") override val meta: Meta

) : Response(meta)
