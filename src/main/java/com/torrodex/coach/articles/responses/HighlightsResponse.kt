/*
 * Carries a HIGHLIGHTS language map, STATISTICS and META; its ReviewStatistic comes from the
 * reviews package, a different type from the coaching.output.review one used by AdviceResponse.
 */
package com.torrodex.coach.articles.responses

import com.torrodex.coach.articles.highlight.LanguageMap
import com.torrodex.coach.articles.meta.Meta
import com.torrodex.coach.articles.reviews.ReviewStatistic
import com.fasterxml.jackson.annotation.JsonProperty

class HighlightsResponse(@JsonProperty("HIGHLIGHTS") val highlights: LanguageMap,
                         @JsonProperty("STATISTICS") val statistics: List<ReviewStatistic>,
                         @JsonProperty("META") private val _meta: Meta) : Response2(_meta) {
    override val meta: Meta
        get() = _meta
}
