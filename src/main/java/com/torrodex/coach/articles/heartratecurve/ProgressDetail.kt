/*
 * Describes the point under the curve thumb (signed progress, metric, optional heart rate stats,
 * duration and raw value) and turns it into display text. formatForDisplay gives the value with
 * its unit for each metric, formatValue gives a secondary text (pace or zone name), and
 * formatDuration gives the duration. Metrics other than speed, elevation and heart rate yield
 * empty text. Equality and hashing cover all five fields.
 */
package com.torrodex.coach.articles.heartratecurve

import android.content.Context
import com.torrodex.coach.articles.glide.HeartRateZone
import com.torrodex.coach.articles.domain.Metric
import com.torrodex.coach.articles.identity2.HeartRateStats
import com.torrodex.coach.articles.formatting.MetricFormatter
import com.torrodex.coach.articles.common.TextFormatterImpl
import com.torrodex.coach.articles.tracking.ActivityStats
import com.geonaute.geonaute.R

class ProgressDetail(
        private val progress: Int,
        val metric: Metric,
        val stats: HeartRateStats?,
        val progressDuration: Int,
        val progressValue: Float) {

    /**
     * Returns heart rate with its percentage
     */
    private fun formatHeartRate(context: Context): String = context.getString(R.string.Sum_Up_HR_value_format,
            TextFormatterImpl.formatValueWithUnit(progressValue.toInt(), R.string.Common_Unit_beats),
            TextFormatterImpl.formatPercent(
                    ActivityStats.percentOf(progressValue.toInt(), stats?.minHR ?: 0, stats?.maxHR ?: 0)))

    /**
     * Returns heart rate zone name
     */
    private fun formatHeartRateZone(): CharSequence =
            HeartRateZone.fromZoneNumber(ActivityStats.zoneFor(progressValue.toInt(), stats)).lowerCaseSumUp

    /**
     * Returns speed in km/h
     */
    private fun formatSpeedKmh(): CharSequence =
            TextFormatterImpl.formatUnit(progressValue * 3.6f, R.string.Common_Unit_km_p_h, 2)

    /**
     * Returns pace per kilometer
     */
    private fun formatSpeedPerKm(): CharSequence = TextFormatterImpl.formatValueWithUnit(
            MetricFormatter.formatPace(true, 1000f / progressValue), R.string.Common_Unit_per_kilometer_short)

    /**
     * Only the sign of progress matters: -4 gives the minus text, 7 gives the plus text and 0
     * gives the empty text.
     */
    private fun formatProgressDirection(): CharSequence = when {
        progress < 0 -> TextFormatterImpl.minus
        progress > 0 -> TextFormatterImpl.plus
        else -> TextFormatterImpl.empty
    }

    /**
     * Returns elevation in meters
     */
    private fun formatElevation(): CharSequence {
        val elevation = TextFormatterImpl.formatUnit(progressValue, R.string.Common_Unit_meter_short, 2)
        // The sign comes from progress, not from progressValue, and is placed before the formatted
        // metres with an empty suffix.
        return TextFormatterImpl.concatenate(formatProgressDirection(), elevation, TextFormatterImpl.empty)
    }

    /**
     * Returns formatted duration
     */
    fun formatDuration(): CharSequence = MetricFormatter.formatPace(false, progressDuration)

    /**
     * Returns pace or heart rate zone depending on the metric
     */
    fun formatValue(): CharSequence {
        return when (metric) {
            // Pace is built from 1000 divided by the value, so 2.5 becomes 400 before formatPace;
            // elevation has no secondary text and falls through to empty.
            Metric.SPEED_CURRENT -> formatSpeedPerKm()
            Metric.HEART_RATE_CURRENT -> formatHeartRateZone()
            else -> TextFormatterImpl.empty
        }
    }

    /**
     * Returns value with its unit depending on the metric
     */
    fun formatForDisplay(context: Context): CharSequence {
        return when (metric) {
            // Multiplying by 3.6 turns metres per second into km/h, so a value of 2.5 shows as 9.0
            // km/h.
            Metric.SPEED_CURRENT -> formatSpeedKmh()
            Metric.ELEVATION -> formatElevation()
            // The beats value is shown with its percent position between minHR and maxHR; without
            // stats, both bounds fall back to 0.
            Metric.HEART_RATE_CURRENT -> formatHeartRate(context)
            else -> TextFormatterImpl.empty
        }
    }

    fun isSpeedOrHeartRate() = metric == Metric.HEART_RATE_CURRENT || metric == Metric.SPEED_CURRENT

    override fun toString(): String {
        return "ProgressDetail (progress=$progress, metric=$metric, stats=$stats, duration=$progressDuration, value=$progressValue)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProgressDetail) return false

        if (progress != other.progress) return false
        if (metric != other.metric) return false
        if (stats != other.stats) return false
        if (progressDuration != other.progressDuration) return false
        // Floats are compared with compareTo, so NaN equals NaN and 0.0 differs from -0.0, which
        // matches the Float.hashCode used below.
        if (progressValue.compareTo(other.progressValue) != 0) return false

        return true
    }

    override fun hashCode(): Int {
        var result = progress
        result = 31 * result + metric.hashCode()
        result = 31 * result + (stats?.hashCode() ?: 0)
        result = 31 * result + progressDuration
        result = 31 * result + progressValue.hashCode()
        return result
    }

}
