/*
 * Reads a chart value as a number of seconds, drops any fraction and converts it to milliseconds
 * for one hierarchical time formatter shared by all instances, so 90.7 becomes 90000 ms.
 */
package com.torrodex.coach.articles.charts

import com.torrodex.coach.articles.time.HierarchicalTimeFormatter
import com.torrodex.coach.presentation.dashboard.tabs.metrics.formatters.time.TimeFormatterThreshold
import com.github.mikephil.charting.formatter.ValueFormatter
import java.util.concurrent.TimeUnit

class DurationFormatter : ValueFormatter() {

  override fun getFormattedValue(value: Float): String {
    val millis = TimeUnit.SECONDS.toMillis(value.toLong())
    return durationFormat.format(millis).toString()
  }

  companion object {
    // Only the threshold is set; the other constructor parameters keep their defaults
    private val durationFormat = HierarchicalTimeFormatter(threshold = TimeFormatterThreshold.createThreshold())
  }
}
