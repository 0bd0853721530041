/*
 * Pairs a statistics range type with its first day and an isLastPeriod flag.
 */
package com.torrodex.coach.presentation.main.statistics.entities

import com.torrodex.coach.domain.entities.statistics.StatisticsRange
import org.joda.time.LocalDate

data class StatisticsRangeWrapper(val startDay: LocalDate, val rangeType: StatisticsRange, val isLastPeriod: Boolean)
