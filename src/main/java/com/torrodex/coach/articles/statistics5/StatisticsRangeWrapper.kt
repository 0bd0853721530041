package com.torrodex.coach.articles.statistics5

import com.torrodex.coach.articles.statistics2.Period2
import org.joda.time.LocalDate

/**
 * isLastPeriod is stored as passed, not derived from startDay or rangeType.
 */
data class StatisticsRangeWrapper(val startDay: LocalDate, val rangeType: Period2, val isLastPeriod : Boolean)
