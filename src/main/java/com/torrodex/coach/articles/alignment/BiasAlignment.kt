/*
 * Turns a bias into an offset by scaling half the leftover space (space minus size) by 1 + bias.
 * The two-axis class does this for both axes of a Long size and space and returns a Long, while
 * Vertical and Horizontal do it for one Int axis. Only the horizontal bias is negated for a
 * non-Ltr layout direction. Equality and hashing go by the bias values alone.
 */
package com.torrodex.coach.articles.alignment

import androidx.compose.ui.unit.IntOffsetKt
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.roundToInt

/**
 * No range check is made on either bias: a value outside -1..1 places content before the start or
 * past the far edge, for example bias 2 gives 1.5 times the leftover space.
 */
class BiasAlignment(
    private val horizontalBias: Float,
    private val verticalBias: Float,
) :
    Alignment {

    override fun align(size: Long, space: Long, layoutDirection: LayoutDirection): Long {
        // This is half the difference of the IntSize.g values. Scaling it by 1 + bias maps -1, 0 and 1
        // to zero, this value and twice this value.
        val centerX = (IntSize.g(space) - IntSize.g(size)) / 2f
        val centerY = (IntSize.f(space) - IntSize.f(size)) / 2f
        // Unless the direction is LayoutDirection.Ltr, the horizontal bias is negated so start and end swap
        // sides. The vertical bias is never negated.
        val resolvedHorizontalBias = if (layoutDirection == LayoutDirection.Ltr) {
            horizontalBias
        } else {
            -1 * horizontalBias
        }
        return IntOffsetKt.a(
            ((centerX * (1 + resolvedHorizontalBias)).roundToInt()),
            ((centerY * (1 + verticalBias)).roundToInt())
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BiasAlignment) return false
        // compareTo uses total ordering, so NaN equals NaN and 0f differs from -0f, which keeps
        // equals consistent with the bit-based Float.hashCode.
        if (horizontalBias.compareTo(other.horizontalBias) != 0) return false
        if (verticalBias.compareTo(other.verticalBias) != 0) return false
        return true
    }

    /**
     * The horizontal hash is multiplied by 31, so swapping the two biases usually gives a
     * different hash.
     */
    override fun hashCode(): Int = horizontalBias.hashCode() * 31 + verticalBias.hashCode()

    override fun toString(): String =
        "BiasAlignment(horizontalBias=$horizontalBias, verticalBias=$verticalBias)"

    class Vertical(private val bias: Float) : Alignment.VerticalAlignment {

        /**
         * Example: with space 100 and size 40, bias -1 gives 0, 0 gives 30 and 1 gives 60; with
         * space 5 and size 0 at bias 0 the 2.5 rounds to 3, and a size larger than the space
         * yields a negative offset.
         */
        override fun align(size: Int, space: Int): Int = ((space - size) / 2f * (1 + bias))
            .roundToInt()

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Vertical) return false
            if (bias.compareTo(other.bias) != 0) return false
            return true
        }

        override fun hashCode(): Int = bias.hashCode()

        override fun toString(): String = "Vertical(bias=$bias)"

    }

    class Horizontal(private val bias: Float) : Alignment.HorizontalAlignment {

        override fun align(size: Int, space: Int, layoutDirection: LayoutDirection): Int {
            // Outside LayoutDirection.Ltr, Start (-1) resolves to 1 and lands at the far edge.
            val resolvedBias = if (layoutDirection == LayoutDirection.Ltr) {
                bias
            } else {
                -1 * bias
            }
            // Example: space 100, size 40, bias 0.5 gives 30 * 1.5 = 45 in Ltr, but 30 * 0.5 = 15
            // otherwise.
            return ((space - size) / 2f * (1 + resolvedBias))
                .roundToInt()
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Horizontal) return false
            if (bias.compareTo(other.bias) != 0) return false
            return true
        }

        override fun hashCode(): Int = bias.hashCode()

        override fun toString(): String = "Horizontal(bias=$bias)"

    }

}
