/*
 * Pairs light simple sessions with review statistics; neither list has a default, so both must be
 * supplied.
 */
package com.torrodex.coach.articles.model2

import com.torrodex.coach.articles.reviews.ReviewStatistic
import com.torrodex.coach.articles.session5.SimpleSessionLight

data class SimpleSessionsLightAndStats(
        val simpleSessions: List<SimpleSessionLight>,
        val statistics: List<ReviewStatistic>
)
