/*
 * Pairs light simple sessions with review statistics, the session counterpart of the program and
 * statistics pair.
 */
package com.torrodex.coach.coaching.output.coaching

import com.torrodex.coach.coaching.output.coaching.simplesession.SimpleSessionLight
import com.torrodex.coach.coaching.output.review.ReviewStatistic

data class SimpleSessionsLightAndStats(val simpleSessions: List<SimpleSessionLight>, val statistics: List<ReviewStatistic>)
