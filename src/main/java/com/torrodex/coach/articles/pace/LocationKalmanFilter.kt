/*
 * Smooths a stream of location fixes with a one-dimensional Kalman filter that keeps one shared
 * variance, in square metres, for both latitude and longitude.
 */
package com.torrodex.coach.articles.pace

import kotlin.math.max

class LocationKalmanFilter(private val qMetresPerSecond: Float) {
    /**
     * A negative variance marks the filter as unseeded until the first update or reset replaces
     * it.
     */
    private var variance = -1f
    var longitude = 0.0
        private set
    var latitude = 0.0
        private set
    private var lastTimeMillis: Long = 0
    fun update(lat: Double, lng: Double, accuracy: Float, timeMillis: Long) {
        // Accuracy is floored at 1 m, so the measurement variance is at least 1.
        val accuracyCorrection = max(accuracy, 1f)
        if (variance < 0) {
            lastTimeMillis = timeMillis
            latitude = lat
            longitude = lng
            variance = accuracyCorrection * accuracyCorrection
        } else {
            val timeIncrement: Long = timeMillis - lastTimeMillis
            if (timeIncrement > 0) {
                // Uncertainty grows by elapsed ms × q² / 1000: with q = 3 m/s and 2000 ms,
                // variance rises by 18.
                variance += timeIncrement.toFloat() * qMetresPerSecond * qMetresPerSecond / 1000
                lastTimeMillis = timeMillis
            }
            // With variance 16 and accuracy 4, the gain is 0.5, which moves the estimate halfway
            // to the fix and halves the variance to 8.
            val gain: Float = variance / (variance + accuracyCorrection * accuracyCorrection)
            latitude += gain * (lat - latitude)
            longitude += gain * (lng - longitude)
            variance *= 1 - gain
        }
    }

    fun reset(lat: Double, lng: Double, accuracy: Float, timeMillis: Long) {
        latitude = lat
        longitude = lng
        // Unlike update, this applies no 1 m floor to the accuracy.
        variance = (accuracy * accuracy)
        lastTimeMillis = timeMillis
    }

    /**
     * This reads as NaN before the first update or reset, since the variance is still -1.
     */
    val accuracy: Float
        get() = Math.sqrt(variance.toDouble()).toFloat()

    companion object
}
