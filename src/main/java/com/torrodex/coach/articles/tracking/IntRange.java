/*
 * An integer range whose bounds are put in order on construction, and which maps a value to its
 * relative position within the range.
 */
package com.torrodex.coach.articles.tracking;

import java.util.Locale;

public class IntRange extends NumberRange<Integer> {
    public IntRange(int start, int end) {
        // to ensure min is min and max is max
        super(Math.min(start, end), Math.max(start, end));
    }

    public double normalize(double d) {
        if (d < lower) return 0;
        // Divides the distance above lower by the span: for [10-20], 15 gives 0.5 and 25 gives
        // 1.5, because only the low side is clamped.
        return (d - lower) / Math.abs(lower - upper);
    }

    @Override
    public String toString() {
        return String.format(Locale.getDefault(), "range [%d-%d]", lower, upper);
    }
}
