/*
 * Reduces orientation degrees to four quadrants (0 near 0°, 1 near 90°, 2 near 180°, 3 near 270°)
 * and reports each change between them to onQuadrantChanged. Angles in the gaps between the
 * ranges, and unknown readings, are ignored, so the last quadrant stands.
 */
package com.torrodex.coach.articles.orientation2

import android.content.Context
import android.view.OrientationEventListener

/** orientation listener based on 4 quadrants instead of portrait; landscape l; portrait ; landscape r; portrait;
 */
abstract class OrientationListener(context: Context?) :
    OrientationEventListener(context) {
    private var lastQuadrant = -1

    abstract fun onQuadrantChanged(previousQuadrant: Int, newQuadrant: Int)
    override fun onOrientationChanged(orientation: Int) {
        val baseQuadrant = (if (orientation == OrientationEventListener.ORIENTATION_UNKNOWN) null else orientation)?.let {
            when (it) {
                in 330..360, in 0..29 -> 0
                in 60..119 -> 1
                in 150..209 -> 2
                in 240..299 -> 3
                else -> OrientationEventListener.ORIENTATION_UNKNOWN
            }
        }

        val quadrant = baseQuadrant.takeIf { baseQuadrant != lastQuadrant && baseQuadrant != OrientationEventListener.ORIENTATION_UNKNOWN }

        if (quadrant != null) {
            val previous = lastQuadrant
            // The first quadrant seen is only recorded, so no callback fires until a different one
            // appears. For example, 10° then 45° then 90° gives one call, (0, 1).
            if (previous != -1) {
                onQuadrantChanged(previous, quadrant)
            }
            lastQuadrant = quadrant
        }
    }

    companion object {
        private val PORTRAIT_ANGLES: List<Int> = listOf(0, 2)
        val landscapeAngles: List<Int> = listOf(1, 3)
    }
}
