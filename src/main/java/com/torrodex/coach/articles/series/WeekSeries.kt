package com.torrodex.coach.articles.series

import org.joda.time.LocalDate

// Represents a series based on weeks
class WeekSeries(startDate: LocalDate) : DateSeries(startDate) {

    // Calculate the date at a specific position by adding days to the start date
    override fun dateAt(position: Int): LocalDate {
        // Position 0 is the start date itself and position 6 is six days later. Negative positions
        // go back in time.
        return getStartDate().plusDays(position)
    }
}
