/*
 * Turns a DisplayTargetZoneConfiguration into a TargetZoneDashboardConfiguration by branching on
 * the zone's metric type. NO_CARDIO returns the shared empty value. Every other type is built from
 * an icon, a range item and a thumb flag that is false only for FREE_ZONE.
 */
package com.torrodex.coach.presentation.dashboard.tabs.coaching.target

import android.text.Spannable
import android.text.SpannableString

import com.torrodex.coach.domain.Metric
import com.torrodex.coach.domain.entities.coaching.activity.DisplayTargetZoneConfiguration
import com.torrodex.coach.domain.entities.coaching.activity.TargetZoneType
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.base.getDashboardBundle
import com.torrodex.coach.presentation.common.resources.UiL10n
import com.torrodex.coach.presentation.dashboard.common.DashboardValueItem

object TargetZoneDashboardConfigurationFactory {

    /**
     * Keeps one decimal per bound, so displayMin 120 and displayMax 145 become 120.0-145.0;
     * String.format takes the default locale's decimal separator.
     */
    private val rangeFormat = "%.1f-%.1f"

    fun createDashboardZoneConfiguration(configuration: DisplayTargetZoneConfiguration) = when (configuration.metric) {

        TargetZoneType.NO_CARDIO -> TargetZoneDashboardConfiguration.empty

        else -> TargetZoneDashboardConfiguration(
                getZoneIcon(configuration),
                getTargetZoneRange(configuration),
                configuration.metric != TargetZoneType.FREE_ZONE
        )
    }

    /**
     * Both BPM types share the current heart-rate icon, and any type other than the three listed
     * falls back to the pace drawable.
     */
    private fun getZoneIcon(configuration: DisplayTargetZoneConfiguration) = when (configuration.metric) {
        TargetZoneType.BPM_ABSOLUTE -> getDashboardBundle(Metric.HEART_RATE_CURRENT).iconRes
        TargetZoneType.BPM_RELATIVE -> getDashboardBundle(Metric.HEART_RATE_CURRENT).iconRes
        TargetZoneType.SPEED_ABSOLUTE -> getDashboardBundle(Metric.SPEED_CURRENT).iconRes
        else -> R.drawable.ic_metric_speed_pace
    }

    private fun getTargetZoneRange(targetZoneConfiguration: DisplayTargetZoneConfiguration) = when (targetZoneConfiguration.metric) {
        // FREE_ZONE shows an empty-value placeholder with a free-zone unit label. Other types show
        // the formatted bounds, paired with the zone type's getMainMetric().
        TargetZoneType.FREE_ZONE -> DashboardValueItem(SpannableString(UiL10n.EMPTY_VALUE), unitId = R.string.Dashboard_Coaching_Free_Zone)
        else -> DashboardValueItem(getTargetRangeSpannable(targetZoneConfiguration) as Spannable, targetZoneConfiguration.metric.getMainMetric())
    }

    private fun getTargetRangeSpannable(configuration: DisplayTargetZoneConfiguration) =
            SpannableString(String.format(rangeFormat, configuration.displayMin, configuration.displayMax))

}
