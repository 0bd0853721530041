/*
 * Formats one point of a progress curve for display. The metric decides what the value becomes,
 * and the duration plus the activity start give the time label. getValueString builds the main
 * text for speed, elevation or heart rate. getAltValueString builds a second text for speed and
 * heart rate only, and hasAltValueString reports that case so callers can check first. Any other
 * metric yields empty text.
 */
package com.torrodex.coach.presentation.main.report.module.stats.curve

import android.content.Context

import com.torrodex.coach.domain.Metric
import com.torrodex.coach.domain.entities.DCUser
import com.torrodex.coach.domain.utils.DCMeasureUtils
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.HeartRateZone
import com.torrodex.coach.presentation.common.resources.UiL10n
import com.torrodex.coach.presentation.common.view.metric_formatter.MetricFormatter

import org.joda.time.DateTime

data class ProgressDetail(val progress: Int,
                          val metric: Metric,
                          val user: DCUser,
                          val progressDuration: Int,
                          val progressValue: Float,
                          val activityStartDate: DateTime) {

    /**
     * Pairs the elapsed duration with the clock time reached that many seconds after the activity
     * start, so a start at 10:00 with progressDuration 1800 gives 10:30 as the second part.
     */
    fun getTimeString(): CharSequence {
        return UiL10n.formatInterval(MetricFormatter.getDurationString(false, progressDuration),
                activityStartDate.plusSeconds(progressDuration).toString(TIME_PATTERN))
    }

    fun getValueString(context: Context): CharSequence {
        return when (metric) {
            Metric.SPEED_CURRENT -> getVelocityString()
            Metric.ELEVATION -> getElevationString()
            Metric.HEART_RATE_CURRENT -> getHeartRateString(context)
            else -> UiL10n.EMPTY
        }
    }

    fun hasAltValueString(): Boolean = metric == Metric.HEART_RATE_CURRENT || metric == Metric.SPEED_CURRENT

    fun getAltValueString(): CharSequence {
        return when (metric) {
            Metric.SPEED_CURRENT -> getAltVelocityString()
            Metric.HEART_RATE_CURRENT -> getAltHeartRateString()
            else -> UiL10n.EMPTY
        }
    }

    /**
     * progressValue is taken as metres per second, so 2.5 m/s times 3.6 gives 9 km/h.
     */
    private fun getVelocityString(): CharSequence {
        // m/s to km/h
        val km = progressValue * 3.6f
        return UiL10n.formatUnit(km, R.string.Common_Unit_km_p_h, 2)
    }

    private fun getAltVelocityString(): CharSequence {
        // Dividing 1000 by metres per second gives seconds per kilometre, so 4 m/s becomes 250,
        // which getDurationString then renders.
        val speedInMinutesPerKm = 1000f / progressValue
        return UiL10n.formatUnit(MetricFormatter.getDurationString(true, speedInMinutesPerKm), R.string.Common_Unit_per_kilometer_short)
    }

    private fun getElevationString(): CharSequence {
        return UiL10n.concat(
                getElevationPrefix(),
                UiL10n.formatUnit(progressValue, R.string.Common_Unit_meter_short, 2),
                UiL10n.EMPTY
        )
    }

    /**
     * The sign comes from progress, not from progressValue: a negative progress gives a minus, a
     * positive one a plus, and zero gives no prefix.
     */
    private fun getElevationPrefix(): CharSequence {
        return when {
            progress < 0 -> UiL10n.MINUS
            progress > 0 -> UiL10n.PLUS
            else -> UiL10n.EMPTY
        }
    }

    /**
     * Responsible for mapping the *heart rate value with the percentage* into a localized string.
     */
    private fun getHeartRateString(context: Context): String {
        // Truncates toward zero, so 152.9 becomes 152 before both the beats text and this user's
        // percentage are built from it.
        val heartRate = progressValue.toInt()
        return context.getString(
                R.string.Sum_Up_HR_value_format,
                UiL10n.formatUnit(heartRate, R.string.Common_Unit_beats),
                UiL10n.formatPercent(DCMeasureUtils.toPercentFrom(heartRate, user))
        )
    }

    private fun getAltHeartRateString(): CharSequence {
        // The zone number is derived from the truncated heart rate and the user, then mapped to
        // its HeartRateZone line of text.
        val hrZoneNumber = DCMeasureUtils.getHeartRateZoneNumber(progressValue.toInt(), user)
        return HeartRateZone.byNumber(hrZoneNumber).getSingleLineInfoLowercased()
    }

    override fun toString(): String = "ProgressDetail (progress=$progress, metric=$metric, user=${user.firstName}, duration=$progressDuration, value=$progressValue)"

    companion object {
        const val TIME_PATTERN = "HH:mm"
    }
}
