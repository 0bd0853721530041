/*
 * Pairs a required list of light PROGRAMS with review STATISTICS, which default to an empty list
 * when not given.
 */
package com.torrodex.coach.coaching.response

import com.torrodex.coach.coaching.output.coaching.program.ProgramLight
import com.torrodex.coach.coaching.output.review.ReviewStatistic
import com.fasterxml.jackson.annotation.JsonProperty

class ProgramsLightResponse(
        @JsonProperty("PROGRAMS")
        val programs: List<ProgramLight>,
        @JsonProperty("STATISTICS")
        val statistics: List<ReviewStatistic> = ArrayList()
): CoachingResponse()
