/*
 * Maps each Metric, for a given display target, to the Android resource ids a screen needs to show
 * or speak it: icon, name, speech format, vocal name and unit, plus a flag marking averaged
 * values. Instances can only be built inside the class, so callers go through the companion's get
 * operator. That operator looks up a lazily created map keyed by the metric and target pair and
 * calls create only on a miss, so each pair resolves to one shared instance. The name, vocalName
 * and unit strings are read through TextFormatterImpl on first access. formatWithUnit then joins a
 * value with its unit and wraps averaged metrics.
 */
package com.torrodex.coach.articles.glide

import com.torrodex.coach.articles.common.TextFormatterImpl
import com.torrodex.coach.domain.Metric
import com.geonaute.geonaute.R

/**
 * The constructor is private, so only create builds instances. Any id that is not passed falls
 * back to the unknown icon or string, or to the unavailable unit. ttsFormatRes is exposed as a raw
 * id and is never resolved here, unlike the private ids behind the lazy strings below.
 */
class MetricPresentation private constructor(
        val metric: Metric,
        val iconRes: Int = R.drawable.ic_metric_unknown,
        private val nameRes: Int = R.string.Common_Metric_Unknown,
        val ttsFormatRes: Int = R.string.Common_Metric_Unknown,
        private val vocalNameRes: Int = R.string.Common_Metric_Unknown,
        private val unitRes: Int = R.string.Common_Unit_na,
        private val average: Boolean = false) {

    /**
     * Only DURATION reads the target, to pick its unit. Every other metric gets identical content
     * for both targets, although each pair is still cached as its own instance.
     */
    enum class DisplayTarget {
        DASHBOARD,
        PICTURE_OVERLAY
    }

    companion object Factory {
        /**
         * The map is allocated only on the first get, when cacheMap forces the lazy value.
         */
        private val cache = lazy { HashMap<Pair<Metric, DisplayTarget>, MetricPresentation>() }

        private val cacheMap: HashMap<Pair<Metric, DisplayTarget>, MetricPresentation>
            get() = cache.value
        /**
         * Being internal, this can be called directly inside the module, which skips the cache and
         * builds a new instance on every call. The when is an expression with no else branch, so
         * each Metric value needs its own branch here.
         */
        internal fun create(metric: Metric, target: DisplayTarget) =
            when (metric) {
                Metric.DURATION -> {
                    // DURATION is the only metric whose unit depends on the target, so that branch
                    // computes the unit before building the instance.
                    val unitRes = when (target) {
                        DisplayTarget.DASHBOARD -> R.string.Common_Unit_time_full
                        DisplayTarget.PICTURE_OVERLAY -> R.string.Common_Unit_time_short_hhmm
                    }
                    // Positional arguments follow the constructor order: icon, name, speech
                    // format, vocal name, unit. The average flag is left at false.
                    MetricPresentation(metric,
                            R.drawable.ic_metric_duration,
                            R.string.Common_Metric_Duration,
                            R.string.TTS_Metrics_Name_Duration,
                            R.string.Vocal_Feedback_Chronometer_switcher_title,
                            unitRes)
                }
                Metric.DISTANCE -> MetricPresentation(metric,
                        R.drawable.ic_metric_distance,
                        R.string.Common_Metric_Distance,
                        R.string.TTS_Metrics_Name_Distance,
                        R.string.Vocal_Feedback_Distance_switcher_title,
                        R.string.Common_Unit_kilometer_short)
                Metric.TIME -> MetricPresentation(metric,
                        R.drawable.ic_metric_time,
                        R.string.Common_Metric_current_time,
                        R.string.TTS_Metrics_Name_current_time_format,
                        R.string.Vocal_Feedback_Hour_switcher_title,
                        R.string.Common_Unit_Time_Short)
                // Only the icon and a named unit are given, so name, speech format and vocal name
                // all stay on the unknown string. The MAX and REST branches below do the same.
                Metric.HEART_RATE_MIN -> MetricPresentation(metric,
                        R.drawable.ic_metric_heart_rate,
                        unitRes = R.string.Common_Unit_beats)
                Metric.HEART_RATE_MAX -> MetricPresentation(metric,
                        R.drawable.ic_metric_heart_rate,
                        unitRes = R.string.Common_Unit_beats)
                Metric.HEART_RATE_REST -> MetricPresentation(metric,
                        R.drawable.ic_metric_heart_rate,
                        unitRes = R.string.Common_Unit_beats)
                Metric.HEART_RATE_CURRENT -> MetricPresentation(metric,
                        R.drawable.ic_metric_heart_rate,
                        R.string.Common_Metric_Heart_Rate,
                        R.string.TTS_Metrics_Name_Heart_Rate,
                        R.string.Vocal_Feedback_Cardio_bpm_switcher_title,
                        R.string.Common_Unit_beats)
                // The name is given but the speech format and vocal name are skipped, so both fall
                // back to the unknown string. This is one of seven branches that set average,
                // which makes formatWithUnit wrap the result.
                Metric.HEART_RATE_AVG -> MetricPresentation(metric,
                        R.drawable.ic_metric_heart_rate,
                        R.string.Common_Metric_Heart_Rate_Average,
                        unitRes = R.string.Common_Unit_beats,
                        average = true)
                Metric.HEART_RATE_PERCENTAGE -> MetricPresentation(metric,
                        R.drawable.ic_metric_heart_rate,
                        R.string.Common_Metric_Heart_Rate_Relative,
                        R.string.TTS_Metrics_Name_Heart_Rate_Relative,
                        R.string.Vocal_Feedback_Cardio_percent_switcher_title,
                        R.string.Common_Unit_percent)
                Metric.HEART_RATE_AVG_LAST_KM -> MetricPresentation(metric,
                        R.drawable.ic_metric_heart_rate,
                        R.string.Common_Metric_Heart_Rate_Average_Last_km,
                        R.string.TTS_Metrics_Name_HR_Average_last_kilometer,
                        R.string.Vocal_Feedback_Avg_cardio_bpm_switcher_title,
                        R.string.Common_Unit_beats,
                        average = true)
                Metric.HEART_RATE_PERCENTAGE_AVG_LAST_KM -> MetricPresentation(metric,
                        R.drawable.ic_metric_heart_rate,
                        R.string.Common_Metric_Heart_Rate_Relative_Last_km,
                        R.string.TTS_Metrics_Name_HR_Relative_last_kilometer,
                        R.string.Vocal_Feedback_Avg_cardio_percent_switcher_title,
                        R.string.Common_Unit_percent,
                        average = true)
                Metric.SPEED_AVG -> MetricPresentation(metric,
                        R.drawable.ic_metric_speed_pace,
                        R.string.Common_Metric_Speed_Average,
                        R.string.TTS_Metrics_Name_Speed_Average,
                        R.string.Vocal_Feedback_Avg_speed_switcher_title,
                        R.string.Common_Unit_km_p_h,
                        average = true)
                // Like the minimum heart rate branch, only the icon and unit are set, so the name
                // is the unknown string.
                Metric.SPEED_MAX -> MetricPresentation(metric,
                        R.drawable.ic_metric_speed_pace,
                        unitRes = R.string.Common_Unit_km_p_h)
                Metric.SPEED_CURRENT -> MetricPresentation(metric,
                        R.drawable.ic_metric_speed_pace,
                        R.string.Common_Metric_Speed,
                        R.string.TTS_Metrics_Name_Speed,
                        R.string.Vocal_Feedback_Speed_switcher_title,
                        R.string.Common_Unit_km_p_h)
                Metric.SPEED_AVG_LAST_KM -> MetricPresentation(metric,
                        R.drawable.ic_metric_speed_pace,
                        R.string.Common_Metric_Speed_Average_Last_km,
                        R.string.TTS_Metrics_Name_Speed_Average_last_kilometer,
                        R.string.Vocal_Feedback_Last_km_avg_speed_switcher_title,
                        R.string.Common_Unit_km_p_h,
                        average = true)
                Metric.PACE -> MetricPresentation(metric,
                        R.drawable.ic_metric_speed_pace,
                        R.string.Common_Metric_Pace,
                        R.string.TTS_Metrics_Name_Pace,
                        R.string.Vocal_Feedback_Pace_switcher_title,
                        R.string.Common_Unit_per_kilometer_short)
                Metric.PACE_AVG -> MetricPresentation(metric,
                        R.drawable.ic_metric_speed_pace,
                        R.string.Common_Metric_Pace_Average,
                        R.string.TTS_Metrics_Name_Pace_Average,
                        R.string.Vocal_Feedback_Avg_pace_switcher_title,
                        R.string.Common_Unit_per_kilometer_short,
                        average = true)
                Metric.PACE_AVG_LAST_KM -> MetricPresentation(metric,
                        R.drawable.ic_metric_speed_pace,
                        R.string.Common_Metric_Pace_Average_Last_km,
                        R.string.TTS_Metrics_Name_Pace_Average_last_kilometer,
                        R.string.Vocal_Feedback_Last_km_avg_pace_switcher_title,
                        R.string.Common_Unit_per_kilometer_short,
                        average = true)
                // Passes 0 for the speech format rather than taking the unknown-string default.
                // The named vocal name and unit that follow keep their own slots. ELEVATION_ASC
                // and ELEVATION_DESC repeat this pattern.
                Metric.CALORIES -> MetricPresentation(metric,
                        R.drawable.ic_metric_calories,
                        R.string.Common_Metric_Calories,
                        ttsFormatRes = 0,
                        vocalNameRes = R.string.Vocal_Feedback_Calories_switcher_title,
                        unitRes = R.string.Common_Unit_calories)
                Metric.ELEVATION -> MetricPresentation(metric,
                        R.drawable.ic_metric_elevation,
                        R.string.Common_Metric_Elevation,
                        R.string.TTS_Metrics_Name_Elevation,
                        R.string.Vocal_Feedback_Altitude_switcher_title,
                        R.string.Common_Unit_meter_short)
                // Both the uphill and downhill branches reuse the climbing speed vocal title,
                // which is also what SPEED_ASC uses.
                Metric.ELEVATION_ASC -> MetricPresentation(metric,
                        R.drawable.ic_metric_elevation,
                        R.string.Common_Metric_Uphill,
                        ttsFormatRes = 0,
                        vocalNameRes = R.string.Vocal_Feedback_Climbing_speed_switcher_title,
                        unitRes = R.string.Common_Unit_meter_short)
                Metric.ELEVATION_DESC -> MetricPresentation(metric,
                        R.drawable.ic_metric_elevation,
                        R.string.Common_Metric_Downhill,
                        ttsFormatRes = 0,
                        vocalNameRes = R.string.Vocal_Feedback_Climbing_speed_switcher_title,
                        unitRes = R.string.Common_Unit_meter_short)
                Metric.CUMUL_ELEVATION_GAIN -> MetricPresentation(metric,
                        R.drawable.ic_metric_elevation_asc,
                        R.string.Common_Metric_Elevation_Ascent,
                        R.string.TTS_Metrics_Name_Elevation_Ascent,
                        R.string.Vocal_Feedback_Elevation_up_switcher_title,
                        R.string.Common_Unit_meter_short)
                Metric.CUMUL_ELEVATION_LOSS -> MetricPresentation(metric,
                        R.drawable.ic_metric_elevation_desc,
                        R.string.Common_Metric_Elevation_Descent,
                        R.string.TTS_Metrics_Name_Elevation_Descent,
                        R.string.Vocal_Feedback_Elevation_down_switcher_title,
                        R.string.Common_Unit_meter_short)
                // This is the only branch using the ascendent speed icon. Its vocal name matches
                // ELEVATION_ASC and ELEVATION_DESC.
                Metric.SPEED_ASC -> MetricPresentation(metric,
                        R.drawable.ic_metric_speed_ascendent,
                        R.string.Common_metric_Climbing_Speed,
                        R.string.TTS_Metrics_Name_Uphill,
                        R.string.Vocal_Feedback_Climbing_speed_switcher_title,
                        R.string.Common_Unit_km_p_h)
                // Every field keeps its default: the unknown icon, the unknown name, speech format
                // and vocal name, the unavailable unit, and not averaged. HEIGHT, WEIGHT_G and
                // UNDEFINED below get the same result.
                Metric.LAP -> MetricPresentation(metric)
                // The icon is skipped by naming the later arguments, so the body metrics keep the
                // unknown icon while getting a real name and unit.
                Metric.WEIGHT_KG -> MetricPresentation(metric,
                        nameRes = R.string.Common_Metric_weight,
                        unitRes = R.string.Common_Unit_kilogram_short)
                Metric.FAT_PERCENT -> MetricPresentation(metric,
                        nameRes = R.string.Common_Metric_fat_mass,
                        unitRes = R.string.Common_Unit_percent)
                Metric.MUSCLE_PERCENT -> MetricPresentation(metric,
                        nameRes = R.string.Common_Metric_muscle_mass,
                        unitRes = R.string.Common_Unit_percent)
                Metric.HEIGHT -> MetricPresentation(metric)
                Metric.WEIGHT_G -> MetricPresentation(metric)
                Metric.UNDEFINED -> MetricPresentation(metric)
            }

        // Creates the presentation on first request and caches it per metric and target
        operator fun get(metric: Metric, target: DisplayTarget): MetricPresentation {
            // For example, get(DURATION, DASHBOARD) and get(DURATION, PICTURE_OVERLAY) store two
            // entries whose units differ. get(DISTANCE, DASHBOARD) and get(DISTANCE,
            // PICTURE_OVERLAY) store two separate instances with the same content.
            if (!cacheMap.containsKey(metric to target)) {
                cacheMap[metric to target] = create(metric, target)
            }
            // The key is present at this point, either from before or from the line above, and
            // create never returns null, so the non-null assertion holds.
            return cacheMap[metric to target]!!
        }
    }

    /**
     * The string is resolved once, on first access. Because instances live in the cache, the text
     * read then is the one every later caller sees for that instance.
     */
    val name: String by lazy { TextFormatterImpl.getText(nameRes).toString() }

    /**
     * For metrics that leave vocalNameRes at its default, this resolves to the unknown string.
     */
    val vocalName: String by lazy { TextFormatterImpl.getText(vocalNameRes).toString() }

    /**
     * formatWithUnit returns this text unchanged when it is given a blank value.
     */
    val unit: String by lazy { TextFormatterImpl.getText(unitRes).toString() }

    /**
     * A blank value, whether empty or whitespace only, yields the unit text alone. Any other value
     * is followed by its unit, the unit at relative size.
     */
    fun formatWithUnit(value: CharSequence = ""): CharSequence {
        // Example: SPEED_AVG with "12.5" passes formatUnit's result for "12.5" and the km/h id to
        // relativeSize with length 4. It then goes through formatAverage, because average is true.
        // With "  ", the result is the km/h unit text, which is still wrapped. The length passed
        // is that of the raw value, not of the formatted text.
        val formattedValue = when {
            value.isBlank() -> unit
            else -> TextFormatterImpl.relativeSize(TextFormatterImpl.formatUnit(value, unitRes), value.length)
        }

        // The average wrapping happens after the blank check. So a blank value for an averaged
        // metric returns the unit text wrapped by formatAverage, not the unit alone.
        return if (average) TextFormatterImpl.formatAverage(formattedValue) else formattedValue
    }
}
