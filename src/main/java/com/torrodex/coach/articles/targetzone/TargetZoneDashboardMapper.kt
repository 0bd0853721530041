/*
 * Turns a CardioZone into the dashboard's target-zone configuration. map picks the default for
 * NO_CARDIO. For every other metric, map combines an icon, a formatted range and thumb visibility.
 * The range and icon helpers each branch on the metric.
 */
package com.torrodex.coach.articles.targetzone

import com.torrodex.coach.presentation.dashboard.tabs.coaching.target.TargetZoneDashboardConfiguration

import android.text.SpannableString
import com.torrodex.coach.articles.extensions.getDashboard
import com.torrodex.coach.articles.metricformat.FormattedMetric
import com.torrodex.coach.domain.Metric
import com.torrodex.coach.articles.common.TextFormatterImpl
import com.torrodex.coach.articles.zones.CardioType
import com.torrodex.coach.articles.zones.CardioZone
import com.geonaute.geonaute.R

object TargetZoneDashboardMapper {

    /**
     * A NO_CARDIO zone skips the helpers entirely. For any other metric the thumb is shown unless
     * the metric is FREE_ZONE.
     */
    fun map(configuration: CardioZone): TargetZoneDashboardConfiguration {
        return when (configuration.metric) {
            CardioType.NO_CARDIO -> TargetZoneDashboardConfiguration.default
            else -> TargetZoneDashboardConfiguration(
                getIconResFor(configuration),
                createRange(configuration),
                configuration.metric != CardioType.FREE_ZONE
            )
        }
    }

    /**
     * Min comes first, one decimal each: min 120 and max 150 give "120.0-150.0". String.format
     * uses the default locale, so the decimal separator may be a comma.
     */
    private fun formatLabel(configuration: CardioZone): SpannableString =
        SpannableString(String.format("%.1f-%.1f", configuration.min, configuration.max))

    /**
     * Only FREE_ZONE and BPM_RELATIVE carry a fixed unit string. Other metrics take their unit
     * from the mapped Metric.
     */
    private fun createRange(targetZoneConfiguration: CardioZone) = when (targetZoneConfiguration.metric) {
        // A free zone has no numeric bounds, so its label comes from the formatter instead of min
        // and max.
        CardioType.FREE_ZONE -> FormattedMetric(
            label = TextFormatterImpl.formatFreeZone(),
            unit = R.string.Dashboard_Coaching_Free_Zone
        )
        // A relative heart-rate zone keeps its numeric label but uses the cardio chart string as
        // its unit.
        CardioType.BPM_RELATIVE -> FormattedMetric(
            label = formatLabel(targetZoneConfiguration),
            unit = R.string.Sum_Up_HR_chart_cardio
        )
        else -> FormattedMetric(
            label = formatLabel(targetZoneConfiguration),
            metricType = ZoneTypeMapper.toMetricType(targetZoneConfiguration.metric)
        )
    }

    /**
     * NO_CARDIO never reaches this method, because map returns the default first. FREE_ZONE and
     * any unlisted metric fall to the speed/pace icon.
     */
    private fun getIconResFor(configuration: CardioZone): Int {
        return when (configuration.metric) {
            // Absolute and relative heart-rate zones share the current heart-rate dashboard icon.
            CardioType.BPM_ABSOLUTE -> getDashboard(Metric.HEART_RATE_CURRENT).iconRes
            CardioType.BPM_RELATIVE -> getDashboard(Metric.HEART_RATE_CURRENT).iconRes
            CardioType.SPEED_ABSOLUTE -> getDashboard(Metric.SPEED_CURRENT).iconRes
            else -> R.drawable.ic_metric_speed_pace
        }
    }
}
