/*
 * Pairs a start day and a range type with a last-period flag.
 */
package com.torrodex.coach.articles.statistics5

import com.torrodex.coach.domain.entities.statistics.StatisticsRange
import org.joda.time.LocalDate

data class StatisticsRangeWrapper(val startDay: LocalDate, val rangeType: StatisticsRange, val isLastPeriod : Boolean)
