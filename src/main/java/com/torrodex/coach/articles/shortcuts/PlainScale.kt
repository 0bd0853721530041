/*
 * Unscaled scale with a suffix resource supplied by the caller; values show as plain numbers.
 */
package com.torrodex.coach.articles.shortcuts

class PlainScale(minValue: Int, maxValue: Int, step: Int, suffix: Int) : UnitScale(
    minValue, maxValue, step, suffix
) {
    override fun formatValue(value: Int): String {
        return "$value"
    }
}
