package com.torrodex.coach.articles.random

import java.util.Random

/**
 * Encapsulate a nullable random with the max specification.
 *
 * If max specification is null, this encapsulation will be
 * equivalent as returning always the min value.
 *
 */
class RangeRandom(private val random: Random) {
    /**
     * Bounds start at 0 with no max, so nextX returns 0 until setXRange is called.
     */
    private var minX = 0f
    /**
     * With minX 2 and maxX 6, a draw of 0.5 gives 4; results lie in [minX, maxX).
     */
    private var maxX: Float? = null
    private var minY = 0f
    /**
     * A null maxY makes nextY return minY on every call.
     */
    private var maxY: Float? = null

    /**
     * Set the min/max range of x value to bound [nextX]
     */
    fun setXRange(minX: Float, maxX: Float?) {
        this.minX = minX
        this.maxX = maxX
    }

    /**
     * Set the min/max range of y value to bound [nextY]
     */
    fun setYRange(minY: Float, maxY: Float?) {
        this.minY = minY
        this.maxY = maxY
    }

    /**
     * Generate the next x value within the [minX]..[maxX] range specified.
     *
     * If max range is not specified, always return the min value.
     */
    fun nextX() = maxX?.let { random.nextFloat() * (it - minX) + minX } ?: minX

    /**
     * Generate the next y value within the [minY]..[maxY] range specified.
     *
     * If max range is not specified, always return the min value.
     */
    fun nextY() = maxY?.let { random.nextFloat() * (it - minY) + minY } ?: minY
}
