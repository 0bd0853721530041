package com.torrodex.coach.articles.rotary

/**
 * A rotary scroll event.
 *
 * @property verticalScrollPixels The scrolled amount, in pixels, on the vertical axis.
 * @property horizontalScrollPixels The scrolled amount, in pixels, on the horizontal axis.
 * @property uptimeMillis The time when the event occurred.
 */
class RotaryScrollEvent(
    val verticalScrollPixels: Float,
    val horizontalScrollPixels: Float,
    val uptimeMillis: Long,
) {
    /**
     * Equality covers all three fields, so two identical scrolls at different times are not equal.
     */
    override fun equals(other: Any?): Boolean =
        other is RotaryScrollEvent &&
            other.verticalScrollPixels == verticalScrollPixels &&
            other.horizontalScrollPixels == horizontalScrollPixels &&
            other.uptimeMillis == uptimeMillis

    /**
     * Combines the fields in equals order with factor 31, e.g. (0f, 0f, 5L) gives 31*(31*0+0)+5 =
     * 5.
     */
    override fun hashCode(): Int {
        var result = verticalScrollPixels.hashCode()
        result = 31 * result + horizontalScrollPixels.hashCode()
        result = 31 * result + uptimeMillis.hashCode()
        return result
    }

    override fun toString(): String =
        "RotaryScrollEvent(verticalScrollPixels=$verticalScrollPixels," +
            "horizontalScrollPixels=$horizontalScrollPixels," +
            "uptimeMillis=$uptimeMillis)"
}
