package com.torrodex.coach.articles.charts

import com.torrodex.coach.articles.series.DateSeries
import com.torrodex.coach.articles.setup.DateFormats
import com.torrodex.coach.domain.entities.statistics.StatisticsRange
import com.github.mikephil.charting.formatter.ValueFormatter
import org.joda.time.LocalDate

/**
 * X values are positions in dateIterator, not timestamps, and range picks both layout and pattern.
 */
class DateAxisFormatter(private val range: StatisticsRange,
                        private val dateIterator: DateSeries
) : ValueFormatter() {

  override fun getFormattedValue(value: Float): String {
    // The fraction is dropped, so 2.7 labels position 2.
    val position = value.toInt()
    return formatDate(position)
  }

  private fun formatDate(position: Int): String {
    return when (range) {
      StatisticsRange.WEEK -> getNextDate(position).toString(dateFormat)

      // Two lines: the date at the position and the date six steps later
      StatisticsRange.MONTH -> (getNextDate(position).toString(dateFormat)
          + '\n'
          + (getNextDate(position).Y(6)).toString(dateFormat))

      // Only the capitalized first character of the formatted date is shown
      StatisticsRange.YEAR -> {
        val formattedDate = getNextDate(position).toString(dateFormat)
        // first() throws NoSuchElementException if the pattern produces an empty string.
        formattedDate.first().toString().capitalize()
      }
    }
  }

  /**
   * Re-read on every label; a new StatisticsRange constant must be handled here and in formatDate.
   */
  private val dateFormat: String
    get() {
      return when (range) {
        StatisticsRange.WEEK -> DateFormats.getStatisticsDayFormat()

        StatisticsRange.MONTH -> DateFormats . getStatisticsMonthFormat ()

        StatisticsRange.YEAR -> DateFormats.getStatisticsYearFormat()
      }
    }

  private fun getNextDate(position: Int): LocalDate {
    return dateIterator.dateAt(position)
  }
}
