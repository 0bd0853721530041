/*
 * Carries only the STATISTICS list, starting empty so reads before binding see no entries.
 */
package com.torrodex.coach.coaching.response

import com.torrodex.coach.coaching.output.review.ReviewStatistic
import com.fasterxml.jackson.annotation.JsonProperty

class ReviewStatsResponse: CoachingResponse() {
    @JsonProperty("STATISTICS")
    var statistics: List<ReviewStatistic> = ArrayList()
}
