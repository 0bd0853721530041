/*
 * Turns a DashboardMeasure into a DashboardValueItem. Plain values go through a per-metric
 * formatter and coaching values through CoachingValueFormatter; a measure with no wrapped value
 * becomes UiL10n.NO_VALUE. A second step then decides whether the item carries the metric, an
 * explicit unit resource or nothing. The formatter instances and the lookup map live on the object
 * and are shared by all calls.
 */
package com.torrodex.coach.presentation.dashboard.common

import android.text.Spannable
import androidx.annotation.StringRes

import com.torrodex.coach.domain.Metric
import com.torrodex.coach.domain.di.PrimitiveWrapper
import com.torrodex.coach.domain.realEntities.dashboard.DashboardMeasure
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.resources.UiL10n
import com.torrodex.coach.presentation.dashboard.tabs.metrics.formatters.CoachingValueFormatter
import com.torrodex.coach.presentation.dashboard.tabs.metrics.formatters.DoubleValueFormatter
import com.torrodex.coach.presentation.dashboard.tabs.metrics.formatters.IntValueFormatter
import com.torrodex.coach.presentation.dashboard.tabs.metrics.formatters.time.ClockTimerValueFormatter
import com.torrodex.coach.presentation.dashboard.tabs.metrics.formatters.time.DurationTimerValueFormatter
import com.torrodex.coach.presentation.dashboard.tabs.metrics.formatters.time.ShortTimerValueFormatter
import com.torrodex.coach.presentation.dashboard.tabs.metrics.formatters.time.TimeFormatterThreshold

internal object PrimaryValueTransformer {

    fun transformDashboardMeasure(value: DashboardMeasure, @StringRes unitRes: Int? = null): DashboardValueItem {
        // Destructuring follows the component order of DashboardMeasure: coaching flag, metric,
        // raw measure.
        val (coaching, metric, measure) = value

        val formattedValue: Spannable = PrimitiveWrapper(measure).value?.let {
            if (!coaching) {
                // getValue honours withDefault, so any metric not listed in the map uses
                // intFormatter instead of throwing NoSuchElementException.
                formatters.getValue(metric).format(it)
            } else {
                // Coaching values skip the map and are passed as an Int together with the metric
                // to the remainder formatter.
                CoachingValueFormatter.transformStateRemainder(it.value.toInt(), metric)
            }
        } ?: UiL10n.NO_VALUE

        return formattedValue.toDashboardValueItem(metric, unitRes, coaching)
    }

    private fun Spannable.toDashboardValueItem(metric: Metric, unitRes: Int?, coaching: Boolean): DashboardValueItem {
        // Branch order matters: blank or NO_VALUE text never gets a unit, and a non-null unitRes
        // overrides every metric-based choice.
        return when {
            !isMeaningful() -> DashboardValueItem(this)
            unitRes != null -> DashboardValueItem(this, unitId = unitRes)
            else -> when (metric) {
                // Time and duration text is shown bare, with neither metric nor unit.
                Metric.TIME,
                Metric.DURATION -> DashboardValueItem(this)
                // Coaching distances show the short meter unit resource, while plain distances
                // keep the metric.
                Metric.DISTANCE -> if (coaching) {
                    DashboardValueItem(this, unitId = R.string.Common_Unit_meter_short)
                } else {
                    DashboardValueItem(this, metric)
                }
                else -> DashboardValueItem(this, metric)
            }
        }
    }

    /**
     * Compares string content, so a text equal to NO_VALUE counts as not meaningful whatever
     * Spannable instance holds it.
     */
    private fun CharSequence.isMeaningful() = isNotBlank() && !toString().contentEquals(UiL10n.NO_VALUE)

    private val clockFormatter = ClockTimerValueFormatter(withSeconds = true, keepDigits = true)
    private val durationFormatter = DurationTimerValueFormatter(rounded = false, threshold = TimeFormatterThreshold.max())
    private val paceFormatter = ShortTimerValueFormatter(threshold = TimeFormatterThreshold.pace())
    private val floatFormatter = DoubleValueFormatter()
    private val intFormatter = IntValueFormatter()

    // Metrics without a dedicated formatter fall back to the integer formatter
    private val formatters = mutableMapOf(
        Metric.TIME to clockFormatter,
        Metric.DURATION to durationFormatter,
        Metric.DISTANCE to floatFormatter,
        Metric.PACE to paceFormatter,
        Metric.PACE_AVG to paceFormatter,
        Metric.PACE_AVG_LAST_KM to paceFormatter,
        Metric.SPEED_AVG to floatFormatter,
        Metric.SPEED_ASC to floatFormatter,
        Metric.SPEED_AVG_LAST_KM to floatFormatter,
        Metric.SPEED_CURRENT to floatFormatter,
        Metric.SPEED_MAX to floatFormatter
    ).withDefault { intFormatter }
}
