package com.torrodex.coach.articles.followup2

import com.torrodex.coach.articles.carousel2.ActivityCarouselItem
import com.torrodex.coach.articles.activity3.Activity2
import org.joda.time.LocalDate

/**
 * Data class: equality and copy cover all three fields.
 */
data class HistoryInfo(
    val allSessions: List<Activity2>,
    val topCards: List<ActivityCarouselItem>,
    val topDay: LocalDate,
)
