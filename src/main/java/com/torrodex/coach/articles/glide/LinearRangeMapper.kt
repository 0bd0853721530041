package com.torrodex.coach.articles.glide

import kotlin.math.max
import kotlin.math.min

// Linearly maps values, clamped to the range between x and y, onto the range from rx to ry.
class LinearRangeMapper(x: Double, y: Double, rx: Double, ry: Double) {

    private val inputStart: Double = x
    private val inputDiff: Double = y - x
    private val outputStart: Double = rx
    private val outputDiff: Double = ry - rx
    private val maxInput: Double = max(y, x)
    private val minInput: Double = min(x, y)

    /**
     * Clamping uses min and max, so the input range also works when x is greater than y.
     */
    private fun clamp(source: Number): Double {
        val d = source.toDouble()
        return min(maxInput, max(minInput, d))
    }

    /**
     * For the mapper (0, 10, 100, 200), 5 maps to 150 and 15 clamps to 10, giving 200. If x equals
     * y, the result is NaN.
     */
    fun map(source: Number): Double {
        val c = clamp(source)
        val valueScale = (c - inputStart) / inputDiff
        return outputStart + valueScale * outputDiff
    }
}
