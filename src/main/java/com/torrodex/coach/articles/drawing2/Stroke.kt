/*
 * Describes how an outline is drawn, as a DrawStyle value holding width, miter limit, cap, join
 * and an optional path effect. Two instances are equal only when all five properties match, and
 * hashCode folds the same five so equal strokes hash alike.
 */
package com.torrodex.coach.articles.drawing2

import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin

class Stroke(
        val width: Float = 0f,
        val miter: Float = 4f,
        val cap: StrokeCap = defaultCap,
        val join: StrokeJoin = defaultJoin,
        val pathEffect: PathEffect? = null
) : DrawStyle() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Stroke) return false

        if (width != other.width) return false
        if (miter != other.miter) return false
        if (cap != other.cap) return false
        if (join != other.join) return false
        if (pathEffect != other.pathEffect) return false

        return true
    }

    /**
     * Folds the fields with the usual 31 multiplier in the same order equals checks them; a null
     * pathEffect contributes 0.
     */
    override fun hashCode(): Int {
        var result = width.hashCode()
        result = 31 * result + miter.hashCode()
        result = 31 * result + cap.hashCode()
        result = 31 * result + join.hashCode()
        result = 31 * result + (pathEffect?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = "Stroke(width=$width, miter=$miter, cap=$cap, join=$join, pathEffect=$pathEffect)"

    /**
     * Defaults used by the constructor's cap and join parameters.
     */
    companion object {
        val defaultCap: StrokeCap = StrokeCap.a()
        val defaultJoin: StrokeJoin = StrokeJoin.b()
    }
}
