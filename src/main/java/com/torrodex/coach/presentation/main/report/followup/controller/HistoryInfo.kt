/*
 * Groups the full session list with the top carousel cards and a single top day, as an immutable
 * value with data-class equality.
 */
package com.torrodex.coach.presentation.main.report.followup.controller

import com.torrodex.coach.domain.entities.DCActivity
import com.torrodex.coach.presentation.common.view.carousel.adapter.dto.ActivityCarouselItem
import org.joda.time.LocalDate

data class HistoryInfo(
    val allSessions: List<DCActivity>,
    val topCards: List<ActivityCarouselItem>,
    val topDay: LocalDate
)
