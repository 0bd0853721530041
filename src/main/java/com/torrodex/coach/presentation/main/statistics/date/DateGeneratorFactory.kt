/*
 * Chooses the date generator that matches a statistics range, seeded with the given start date.
 */
package com.torrodex.coach.presentation.main.statistics.date

import com.torrodex.coach.domain.entities.statistics.StatisticsRange
import org.joda.time.LocalDate

object DateGeneratorFactory {
    /**
     * Because this `when` has no else branch, it must cover every range value to compile.
     */
    fun getGenerator(range: StatisticsRange, startDate: LocalDate): DateGenerator = when(range) {
        StatisticsRange.YEAR -> YearGenerator(startDate)
        StatisticsRange.MONTH -> MonthGenerator(startDate)
        StatisticsRange.WEEK -> WeekGenerator(startDate)
    }
}
