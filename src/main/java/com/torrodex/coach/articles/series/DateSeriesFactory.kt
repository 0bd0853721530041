package com.torrodex.coach.articles.series

import com.torrodex.coach.domain.entities.statistics.StatisticsRange
import org.joda.time.LocalDate

// Factory to create the appropriate series based on the period
object DateSeriesFactory {

    // Function to create a series object based on the period and start date
    fun createSeries(range: StatisticsRange, startDate: LocalDate): DateSeries {
        // The when has no else branch, so a new StatisticsRange value will not compile until it is mapped
        // here. Each period steps by the next smaller unit: weeks by days, months by weeks, years
        // by months.
        return when (range) {
            StatisticsRange.WEEK -> WeekSeries(startDate)       // Create a WeekSeries
            StatisticsRange.MONTH -> MonthSeries(startDate)     // Create a MonthSeries
            StatisticsRange.YEAR -> YearSeries(startDate)       // Create a YearSeries
        }
    }
}
