package com.torrodex.coach.articles.series

import org.joda.time.LocalDate

// Base class for all series
abstract class DateSeries(private val startDate: LocalDate) {

    /**
     * Subclasses read the start date only through this getter, and it is fixed at construction.
     */
    protected fun getStartDate(): LocalDate {
        return startDate
    }

    // Method to be implemented by each series type to return date at a specific position
    abstract fun dateAt(position: Int): LocalDate
}
