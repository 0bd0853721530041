package com.torrodex.coach.domain.dashboard.metrics

import com.torrodex.coach.domain.Metric
import com.torrodex.coach.domain.entities.DCMeasure
import javax.inject.Inject
import kotlin.math.roundToLong

/**
 * Turns a raw tracker measure into the value the dashboard and the vocal feedback give: metrics
 * counted in whole units (heart rate, calories, elevation) are rounded to the nearest unit, the
 * distance (tracked in metres) is given in kilometres, the speeds (tracked in m/s) in km/h and
 * the paces (tracked as 60 / speed in m/s) in minutes per km, as their labels say; the others are
 * kept as measured.
 */
class ValueTransformerHolder @Inject constructor() {

    private val transformers: Map<Metric, (Number) -> Number> = WHOLE_UNIT_METRICS.associateWith { { value: Number -> value.toDouble().roundToLong() } } +
        (Metric.DISTANCE to { value: Number -> value.toDouble() / 1000 }) +
        SPEED_METRICS.associateWith { { value: Number -> value.toDouble() * 3.6 } } +
        PACE_METRICS.associateWith { { value: Number -> value.toDouble() / 3.6 } }

    fun transform(measure: DCMeasure): DCMeasure {
        val transformer = transformers[measure.metric] ?: return measure
        return DCMeasure(transformer(measure.value), measure.time, measure.metric)
    }

    companion object {
        private val WHOLE_UNIT_METRICS = listOf(
            Metric.HEART_RATE_CURRENT, Metric.HEART_RATE_MIN, Metric.HEART_RATE_MAX, Metric.HEART_RATE_AVG,
            Metric.HEART_RATE_PERCENTAGE, Metric.HEART_RATE_AVG_LAST_KM, Metric.HEART_RATE_PERCENTAGE_AVG_LAST_KM,
            Metric.CALORIES, Metric.ELEVATION, Metric.ELEVATION_ASC, Metric.ELEVATION_DESC,
            Metric.CUMUL_ELEVATION_GAIN, Metric.CUMUL_ELEVATION_LOSS
        )
        private val SPEED_METRICS = listOf(Metric.SPEED_CURRENT, Metric.SPEED_AVG, Metric.SPEED_AVG_LAST_KM, Metric.SPEED_MAX)
        private val PACE_METRICS = listOf(Metric.PACE, Metric.PACE_AVG, Metric.PACE_AVG_LAST_KM)
    }
}
