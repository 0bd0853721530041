/*
 * Turns a dashboard measure into a DashboardValueItem holding display text and, where it fits, a
 * unit. transformDashboardMeasure formats the raw value with either the coaching formatter or a
 * formatter picked per metric from a shared map. When there is nothing to format, it uses the
 * no-value placeholder instead. toDashboardValueItem then chooses the unit. The formatter
 * instances are created once and shared by every call.
 */
package com.torrodex.coach.presentation.dashboard.main.helper

import android.text.Spannable

import com.torrodex.coach.domain.Metric
import com.torrodex.coach.domain.di.PrimitiveWrapper
import com.torrodex.coach.domain.realEntities.dashboard.DashboardMeasure
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.resources.UiL10n
import com.torrodex.coach.presentation.dashboard.tabs.metrics.DashboardValueItem
import com.torrodex.coach.presentation.dashboard.tabs.metrics.formatters.CoachingValueFormatter
import com.torrodex.coach.presentation.dashboard.tabs.metrics.formatters.DoubleValueFormatter
import com.torrodex.coach.presentation.dashboard.tabs.metrics.formatters.IntValueFormatter
import com.torrodex.coach.presentation.dashboard.tabs.metrics.formatters.ValueFormatter
import com.torrodex.coach.presentation.dashboard.tabs.metrics.formatters.time.ClockTimerValueFormatter
import com.torrodex.coach.presentation.dashboard.tabs.metrics.formatters.time.FullTimerValueFormatter
import com.torrodex.coach.presentation.dashboard.tabs.metrics.formatters.time.ShortTimerValueFormatter
import com.torrodex.coach.presentation.dashboard.tabs.metrics.formatters.time.TimeFormatterThreshold

object PrimaryValueTransformer {

    private val clockFormatter = ClockTimerValueFormatter(leftAlignedText = true, hideSeconds = true)
    private val timeFormatter = FullTimerValueFormatter(leftAlignedText = true, threshold = TimeFormatterThreshold.max())
    private val paceFormatter = ShortTimerValueFormatter(leftAlignedText = true, threshold = TimeFormatterThreshold.pace())
    private val floatFormatter = DoubleValueFormatter(singleDecimalMin = true)
    private val intFormatter = IntValueFormatter()
    /**
     * Metrics without an entry fall back to intFormatter through withDefault, but only when read
     * with getValue, not with get.
     */
    private val formatters = mutableMapOf<Metric, ValueFormatter>(
            Metric.TIME to clockFormatter,
            Metric.DURATION to timeFormatter,
            Metric.DISTANCE to floatFormatter,
            Metric.PACE to paceFormatter,
            Metric.PACE_AVG to paceFormatter,
            Metric.PACE_AVG_LAST_KM to paceFormatter
    ).withDefault { intFormatter }

    fun transformDashboardMeasure(value: DashboardMeasure, unitRes: Int? = null): DashboardValueItem {
        val (coaching, metric, measure) = value
        val formattedValue = PrimitiveWrapper(measure).value?.let {
            // In coaching mode the value is truncated to an Int, so 12.9 becomes 12, and the map
            // is bypassed.
            if (coaching) CoachingValueFormatter.transformStateRemainder(it.value.toInt(), metric)
            else formatters.getValue<Metric, ValueFormatter>(metric).format(it)
        } ?: UiL10n.NO_VALUE
        return toDashboardValueItem(metric, formattedValue, unitRes, coaching)
    }

    private fun toDashboardValueItem(metric: Metric, formattedValue: Spannable, unitRes: Int?, coaching: Boolean): DashboardValueItem =
            when {
                // Checked first, so blank text and the placeholder never get a unit, even when
                // unitRes is given.
                formattedValue.isMeaningful().not() -> DashboardValueItem(formattedValue)
                // An explicit unit resource takes precedence over every metric-based choice below.
                unitRes != null -> DashboardValueItem(formattedValue, unitRes)
                else -> when (metric) {
                    Metric.TIME, Metric.DURATION -> DashboardValueItem(formattedValue)
                    // Coaching distances get the short meter label; other distances get the metric
                    // itself.
                    Metric.DISTANCE -> if (coaching) DashboardValueItem(formattedValue, R.string.Common_Unit_meter_short) else DashboardValueItem(formattedValue, metric)
                    else -> DashboardValueItem(formattedValue, metric)
                }
            }

    /**
     * Compares plain string content, so a styled Spannable whose text equals the placeholder still
     * counts as not meaningful.
     */
    private fun CharSequence.isMeaningful(): Boolean =
            isNotBlank() && toString().contentEquals(UiL10n.NO_VALUE).not()
}
