package com.torrodex.coach.articles.tracking;

import java.util.Locale;

@SuppressWarnings("WeakerAccess")
public class DoubleRange extends NumberRange<Double> {

    public static final DoubleRange ZERO = new DoubleRange(0d, 0d);

    /**
     * Range prevent from creating reversed begin
     *
     * @param border1 first border of interval
     * @param border2 second border of interval
     */
    public DoubleRange(double border1, double border2) {
        // Borders given in reverse are swapped, so (5, 2) becomes [2, 5].
        super(Math.min(border1, border2), Math.max(border1, border2));
    }

    /**
     * normalizeBetween assumes that begin = min(border1, border2) & end = max(border1, border2)
     * and interval from begin to end is normalized to range <0,1> which will be returned
     *
     * @param input value which we want to normalize
     * @param border1 one border
     * @param border2 other border
     */
    public static double normalizeBetween(double input, double border1, double border2) {

        // The result is clamped to [0, 1], and equal borders never reach the division. For
        // example, 3 between 2 and 6 gives 0.25.
        if (input <= Math.min(border1, border2)) {
            return 0d;
        }
        else if (input >= Math.max(border1, border2)) {
            return 1d;
        }
        else {
            return ((input - Math.min(border1, border2)) / Math.abs(border1 - border2));
        }
    }

    /**
     * normalize wraps normalizeBetween using the borders of this range
     */
    public double normalize(double input) {
        return normalizeBetween(input, this.lower, this.upper);
    }

    @Override
    public boolean equals(Object o) {
        // Double.equals semantics apply: 0.0 and -0.0 differ, and NaN equals NaN. An object of any
        // other type is never equal.
        if (o instanceof DoubleRange) {
            DoubleRange other = (DoubleRange) o;
            return this.lower.equals(other.lower) &&
                    this.upper.equals(other.upper);
        }

        return super.equals(o);
    }

    @Override
    public String toString() {
        // The default locale decides the decimal separator, and each bound is printed with six
        // decimals.
        return String.format(Locale.getDefault(), "range [%f-%f]", this.lower, this.upper);
    }

}
