/*
 * Wraps a measure with its threshold and decides whether it triggers feedback. Distance triggers
 * when it crosses a threshold multiple since the previous measure, and time when its whole seconds
 * land on a multiple.
 */
package com.torrodex.coach.articles.coaching

import com.torrodex.coach.domain.entities.DCMeasure
import com.torrodex.coach.articles.support.lazyLogger

sealed class VocalMeasure(
    val measure: DCMeasure,
    val threshold: Int
) {
    class DistanceMeasure(
        measure: DCMeasure,
        threshold: Int,
        previousMeasure: DCMeasure?
    ) : VocalMeasure(measure, threshold) {
        private val logger by lazyLogger()
        val value: Int
            get() = measure.value.toInt()

        val previousValue: Int = previousMeasure?.value?.toInt() ?: 0

        fun isTriggered(): Boolean {
            logger.debug("[VOCAL MEASURES] test {}", this)
            // A smaller remainder means a multiple was passed, e.g. threshold 500, previous 480,
            // value 520: 20 < 480 triggers.
            return value % threshold < previousValue % threshold
        }

        override fun toString(): String = "Distance{" +
                "value()=" + value +
                " previousValue=" + previousValue +
                " getThreshold()=" + threshold + '}'
    }

    class TimeMeasure(
        measure: DCMeasure,
        threshold: Int
    ) : VocalMeasure(measure, threshold) {
        val seconds: Int
            get() = measure.value.toInt() / 1000

        fun isMinuteMark(): Boolean {
            return (seconds > 0) && (seconds % threshold == 0)
        }
    }
}
