/*
 * Immutable holder grouping a list of activities, carousel cards and one date, with data-class
 * equality and copy over all three fields.
 */
package com.torrodex.coach.articles.followup2

import com.torrodex.coach.articles.carousel2.ActivityCarouselItem
import com.torrodex.coach.domain.entities.DCActivity
import org.joda.time.LocalDate

data class HistoryInfo(
    val allSessions: List<DCActivity>,
    val topCards: List<ActivityCarouselItem>,
    val topDay: LocalDate,
)
