/*
 * Builds Spannable and CharSequence text for workout figures, using formatter instances that are
 * created once in this companion and shared. Time values go through formatPace, which picks one of
 * six preset time formatters from the duration and two flags; formatTime and formatMetricValue
 * build on it. Other numbers are formatted by NumberFormatter, then passed to TextFormatterImpl or
 * to a metric's dashboard formatter, with the number's length given to relativeSize as a boundary.
 * formatSummary combines these for a DCMeasureBundle and moves absent values to the end.
 */
package com.torrodex.coach.articles.formatting

import android.text.Spannable
import android.text.SpannableString
import com.torrodex.coach.domain.entities.DCMeasureBundle
import com.torrodex.coach.articles.extensions.getDashboard
import com.torrodex.coach.domain.Metric
import com.torrodex.coach.articles.common.TextFormatterImpl
import com.torrodex.coach.articles.time.ThreeLevelFormatter
import com.torrodex.coach.articles.time.TimeFormatterThreshold
import com.torrodex.coach.articles.time.TwoLevelFormatter
import com.geonaute.geonaute.R
import java.util.concurrent.TimeUnit

class MetricFormatter {

  companion object MetricFormatterFactory {

    private val numberFormatter: NumberFormatter = NumberFormatter()

    /**
     * Most of these come in pairs that differ only in threshold, extended or default. The Alt
     * formatters and paceFormatter are chosen when pace limitations are enabled, while
     * limitedFormatter keeps TwoLevelFormatter's own default threshold.
     */
    private val minutesFormatter = ThreeLevelFormatter(unit = ThreeLevelFormatter.ThreeLevelUnit.MINUTES, threshold = TimeFormatterThreshold.factory.createExtendedThreshold())
    private val minutesAltFormatter = ThreeLevelFormatter(unit = ThreeLevelFormatter.ThreeLevelUnit.MINUTES, threshold = TimeFormatterThreshold.factory.createDefaultThreshold())
    private val secondsFormatter = TwoLevelFormatter(precision = 1, threshold = TimeFormatterThreshold.factory.createExtendedThreshold())
    private val secondsAltFormatter = TwoLevelFormatter(precision = 1, threshold = TimeFormatterThreshold.factory.createDefaultThreshold())
    private val limitedFormatter = TwoLevelFormatter(precision = 1)
    private val paceFormatter = TwoLevelFormatter(precision = 1, threshold = TimeFormatterThreshold.factory.createDefaultThreshold())

    /**
     * Text with no ':' is wrapped as is. Otherwise the split point is just after the first ’, or 0
     * when there is none, because indexOf returns -1.
     */
    fun formatTime(number: Number): Spannable = formatPace(false, number).let {
      if (it.indexOf(':') < 0) {
        SpannableString(it)
      } else {
        TextFormatterImpl.relativeSize(it, it.indexOf('’') + 1)
      }
    }

    fun formatPace(infinityEnabled: Boolean, seconds: Number, paceLimitationsEnabled: Boolean = false): Spannable =
      seconds.toLong().let(TimeUnit.SECONDS::toMillis)
        .let { ms ->
          when {
            TimeUnit.MILLISECONDS.toHours(ms) == 0L -> if (paceLimitationsEnabled) minutesAltFormatter else minutesFormatter
            infinityEnabled -> if (paceLimitationsEnabled) paceFormatter else limitedFormatter
            else -> if (paceLimitationsEnabled) secondsAltFormatter else secondsFormatter
          }.format(ms)
        }

    fun formatWithUnit(number: Number, unit: Int): Spannable = numberFormatter.formatWhole(number)
      .let { whole -> formatUnitSpan(whole, unit) }

    fun formatMetric(number: Number, metric: Metric): Spannable = numberFormatter.formatWhole(number)
      .let { whole -> formatMetricText(whole, metric) }

    /**
     * The number is truncated to Int, so 412.9 is shown as 412.
     */
    fun formatPrefixedMetric(prefix: String = TextFormatterImpl.empty, number: Number, metric: Metric): Spannable = numberFormatter.formatWithPrefix(prefix, number.toInt())
      .let { whole -> formatMetricText(whole, metric) }

    fun formatUnitSpan(number: CharSequence, unitId: Int): Spannable = TextFormatterImpl.formatValueWithUnit(number, unitId)
      .let { formatted -> TextFormatterImpl.relativeSize(formatted, number.length) }

    /**
     * The metric's dashboard formatter supplies the surrounding text, and the length of the number
     * tells relativeSize where the value ends.
     */
    fun formatMetricText(number: CharSequence, metric: Metric): Spannable {
      val formatter = metric.getDashboard()
      return formatter.format(number).let { dashboard -> TextFormatterImpl.relativeSize(dashboard, number.length) }
    }

    /**
     * Negative values and NaN give a dash. NaN needs its own test because NaN < 0.0 is false.
     */
    fun formatMetricValue(metric: Metric, number: Number): CharSequence = when {
      number.toDouble() < 0.0 -> TextFormatterImpl.dash
      number.toDouble().isNaN() -> TextFormatterImpl.dash
      else -> when (metric) {
        // The value is scaled by 3.6 and shown with two decimals, so 2.5 gives 9.0 km/h.
        Metric.SPEED_CURRENT -> TextFormatterImpl.formatUnit(3.6f * number.toDouble(), R.string.Common_Unit_km_p_h, 2)
        // Pace is 1000 divided by the value, truncated to whole seconds: 4 gives 250, which is
        // under an hour and goes to minutesAltFormatter. A value of 0 gives Infinity, which toInt
        // turns into Int.MAX_VALUE, so paceFormatter is used.
        Metric.PACE -> TextFormatterImpl.formatValueWithUnit(
          formatPace(true, (1000f / number.toDouble()).toInt(), true),
          R.string.Common_Unit_per_kilometer_short
        )
        // The value is divided by 1000 and shown with two decimals, so 5230 gives 5.23.
        Metric.DISTANCE -> TextFormatterImpl.formatUnit(number.toDouble() / 1000f, R.string.Common_Unit_kilometer_short, 2)
        Metric.HEART_RATE_CURRENT -> TextFormatterImpl.formatValueWithUnit(
          number.toInt(),
          R.string.Common_Unit_beats
        )
        else -> "???"
      }
    }

    /**
     * Each entry is null when the bundle has no value for its metric. The stable sort moves null
     * and empty entries to the end, while the rest keep the order distance, duration, average
     * speed, calories. Distance is divided by 1000 and average speed multiplied by 3.6 before
     * formatting.
     */
    fun formatSummary(summary: DCMeasureBundle): List<CharSequence?> = listOf(
      formatSummaryItem(summary, Metric.DISTANCE) { (number, metric) -> formatMetric(number.toDouble() / 1000, metric) },
      formatSummaryItem(summary, Metric.DURATION) { (number, _) -> formatPace(false, number) },
      formatSummaryItem(summary, Metric.SPEED_AVG) { (number, _) -> formatWithUnit(3.6 * number.toDouble(), R.string.Common_Unit_km_p_h) },
      formatSummaryItem(summary, Metric.CALORIES) { (number, metric) -> formatPrefixedMetric(number = number, metric = metric) }
    ).sortedWith(EmptyLastComparator())

    /**
     * The value and its metric are passed together as a Pair so that the lambdas can destructure
     * them.
     */
    private fun formatSummaryItem(summary: DCMeasureBundle, metric: Metric, format: (Pair<Number, Metric>) -> CharSequence): CharSequence? {
      return summary.valueFor(metric)?.let { number -> format(number to metric) }
    }

    // Sorts null or empty values after the others.
    class EmptyLastComparator : Comparator<CharSequence?> {
      /**
       * A non-empty entry maps to false, which compareValues ranks before true. Two entries of the
       * same kind compare as 0.
       */
      override fun compare(o1: CharSequence?, o2: CharSequence?): Int =
        compareValues(o1.isNullOrEmpty(), o2.isNullOrEmpty())
    }
  }
}
