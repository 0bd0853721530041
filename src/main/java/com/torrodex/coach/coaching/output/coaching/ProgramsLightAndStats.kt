/*
 * Pairs a list of light programs with a list of review statistics in one value.
 */
package com.torrodex.coach.coaching.output.coaching

import com.torrodex.coach.coaching.output.coaching.program.ProgramLight
import com.torrodex.coach.coaching.output.review.ReviewStatistic

data class ProgramsLightAndStats(val programs : List<ProgramLight>, val statistics : List<ReviewStatistic>)
