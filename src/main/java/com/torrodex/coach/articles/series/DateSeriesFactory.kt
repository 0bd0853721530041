package com.torrodex.coach.articles.series

import com.torrodex.coach.articles.statistics2.Period2
import org.joda.time.LocalDate

// Factory to create the appropriate series based on the period
object DateSeriesFactory {

    // Function to create a series object based on the period and start date
    fun createSeries(range: Period2, startDate: LocalDate): DateSeries {
        // The when has no else branch, so a new Period2 value will not compile until it is mapped
        // here. Each period steps by the next smaller unit: weeks by days, months by weeks, years
        // by months.
        return when (range) {
            Period2.WEEK -> WeekSeries(startDate)       // Create a WeekSeries
            Period2.MONTH -> MonthSeries(startDate)     // Create a MonthSeries
            Period2.YEAR -> YearSeries(startDate)       // Create a YearSeries
        }
    }
}
