/*
 * Holds either a single value or a first/second pair, chosen by constructor, and leaves the other
 * slots null.
 */
package com.torrodex.coach.articles.activitysync;

import java.util.Objects;

public class ValueTriple {

    private final String firstValue;
    private final String secondValue;
    private final String singleValue;

    public String getFirstValue() {
        return firstValue;
    }

    public String getSecondValue() {
        return secondValue;
    }

    public String getSingleValue() {
        return singleValue;
    }

    @Override
    public boolean equals(final Object o) {
        // Fields are compared with Objects.equals, so null slots match; ValueTriple(null) equals
        // ValueTriple(null, null) because all three fields are null on both sides.
        if (o instanceof ValueTriple) {
            final ValueTriple that = (ValueTriple) o;
            return Objects.equals(this.firstValue, that.firstValue) &&
                    Objects.equals(this.secondValue, that.secondValue) &&
                    Objects.equals(this.singleValue, that.singleValue);
        }
        // For any argument that is not a ValueTriple this falls back to identity comparison, which
        // always yields false here.
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal triples always hash alike.
        return Objects.hash(firstValue, secondValue, singleValue);
    }

    public ValueTriple(final String singleValue) {
        this.singleValue = singleValue;
        this.firstValue = null;
        this.secondValue = null;
    }

    public ValueTriple(final String firstValue, final String secondValue) {
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.singleValue = null;
    }
}
