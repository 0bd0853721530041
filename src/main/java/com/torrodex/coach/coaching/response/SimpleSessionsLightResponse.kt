/*
 * Pairs a required list of light SIMPLE_SESSIONS with review STATISTICS, defaulting to an empty
 * list.
 */
package com.torrodex.coach.coaching.response

import com.torrodex.coach.coaching.output.coaching.simplesession.SimpleSessionLight
import com.torrodex.coach.coaching.output.review.ReviewStatistic
import com.fasterxml.jackson.annotation.JsonProperty

class SimpleSessionsLightResponse(
        @JsonProperty("SIMPLE_SESSIONS")
        val simpleSessions: List<SimpleSessionLight>,
        @JsonProperty("STATISTICS")
        val statistics: List<ReviewStatistic> = ArrayList()
): CoachingResponse()
