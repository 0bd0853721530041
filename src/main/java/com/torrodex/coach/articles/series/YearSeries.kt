package com.torrodex.coach.articles.series

import org.joda.time.LocalDate

// Represents a series based on years
class YearSeries(startDate: LocalDate) : DateSeries(startDate) {

    // Calculate the date at a specific position by adding months to the start date
    override fun dateAt(position: Int): LocalDate {
        // Each position is computed from the start date, so a 31st clamps to the 30th in a 30-day
        // month without shifting later positions.
        return getStartDate().plusMonths(position)
    }
}
