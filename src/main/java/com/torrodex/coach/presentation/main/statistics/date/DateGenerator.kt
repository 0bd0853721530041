package com.torrodex.coach.presentation.main.statistics.date

import org.joda.time.LocalDate

/**
 * The first day of the period that each bar of a statistics chart stands for, by bar position.
 */
interface DateGenerator {

    fun getDateForPosition(position: Int): LocalDate
}

/** A year's chart: one bar a month. */
class YearGenerator(private val startDate: LocalDate) : DateGenerator {
    override fun getDateForPosition(position: Int): LocalDate = startDate.plusMonths(position)
}

/** A month's chart: one bar a week. */
class MonthGenerator(private val startDate: LocalDate) : DateGenerator {
    override fun getDateForPosition(position: Int): LocalDate = startDate.plusWeeks(position)
}

/** A week's chart: one bar a day. */
class WeekGenerator(private val startDate: LocalDate) : DateGenerator {
    override fun getDateForPosition(position: Int): LocalDate = startDate.plusDays(position)
}
