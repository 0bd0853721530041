package com.torrodex.coach.articles.pace

import com.torrodex.coach.domain.utils.CyclicList
import java.util.concurrent.TimeUnit
import kotlin.math.pow

/**
 * This class smooths current speed data using weighted data from the past one minute
 */
class SpeedSmoother(
    private val importance: Float = 0.5f
) {

    private var samples: MutableList<Pair<Long, Double>> = CyclicList(5)

    init {
        // Importance must be in (0, 1]; it is the exponent that makes later samples weigh more.
        require(importance > 0f && importance <= 1.0) { "Too much smooth, use value in range (0.0..1.0]" }
    }

    @Synchronized
    fun update(time: Long, instantSpeed: Double): Double {
        if (instantSpeed < minSpeedThreshold) {
            // If speed is below threshold (1.6 km/h) we suppose the user has stop
            // and past data should not be used to evaluate current speed
            // in order to zero
            clearSamples()
        } else {
            samples.add(Pair(time, instantSpeed))
            // Pruning returns the samples sorted oldest first, which weightedSpeed relies on to
            // take the first sample as the time origin.
            samples = pruneOld(samples).toMutableList()
        }
        return weightedSpeed(samples)
    }

    private object TimeComparator : Comparator<Pair<Long, Double>> {
        override fun compare(t1: Pair<Long, Double>?, t2: Pair<Long, Double>?): Int =
            t1!!.first.compareTo(t2!!.first)
    }

    private fun weightedSpeed(data: List<Pair<Long, Double>>): Double {
        var weightedSum = 0.0
        var sum = 0.0

        var initialTime = 0L
        data.forEachIndexed { index, item ->
            if (index == 0) {
                initialTime = item.first
            }
            // With importance 0.5, a sample 9 s after the first weighs (9 + 1)^0.5 ≈ 3.16, while
            // the first sample weighs 1.
            val weight = weight(item.first - initialTime)
            weightedSum += item.second * weight
            sum += weight
        }

        // An empty window gives 0.0 instead of dividing by a zero weight sum.
        return if (data.isEmpty()) 0.0 else weightedSum / sum
    }

    private fun weight(millisDiff: Long): Double {
        // Later samples weigh more: (seconds since the first sample + 1) raised to importance
        val seconds = TimeUnit.MILLISECONDS.toSeconds(millisDiff) + 1
        return seconds.toDouble().pow(importance.toDouble())
    }

    private fun pruneOld(data: List<Pair<Long, Double>>): List<Pair<Long, Double>> {
        if (data.isEmpty()) {
            return data
        }
        val sorted = data.sortedWith(TimeComparator).toMutableList()

        var oldDate = Long.MAX_VALUE
        var recentDate: Long = 0
        sorted.forEach {
            oldDate = minOf(oldDate, it.first)
            recentDate = maxOf(recentDate, it.first)
        }

        // if known values are oldest than 1 minute, clean them
        if (recentDate - oldDate > 60000) {
            val items = mutableListOf<Int>()
            sorted.forEachIndexed { index, item ->
                if (item.first < (recentDate - 60000)) {
                    items.add(index)
                }
            }
            items.sort()
            // Indices are removed from highest to lowest so earlier removals do not shift the
            // positions still to be removed.
            items.asReversed().forEach {
                sorted.removeAt(it)
            }
        }

        return sorted
    }

    private fun clearSamples() {
        synchronized(this.samples) {
            samples.clear()
        }
    }

    companion object {
        /**
         * Minimum speed required to consider user is in movement
         * 1.6 km/h
         */
        const val minSpeedThreshold = 0.4444444444444445
    }
}
