package com.torrodex.coach.articles.series

import org.joda.time.LocalDate

// Represents a series based on months
class MonthSeries(startDate: LocalDate) : DateSeries(startDate) {

    // Calculate the date at a specific position by adding weeks to the first day of the start date's week
    override fun dateAt(position: Int): LocalDate {
        // Snaps to the Monday of the start date's week first. A Thursday start therefore gives
        // that week's Monday at position 0 and the following Monday at 1.
        return getStartDate().dayOfWeek().withMinimumValue().plusWeeks(position)
    }
}
