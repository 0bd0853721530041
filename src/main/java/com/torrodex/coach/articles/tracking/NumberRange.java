/*
 * Holds a lower and an upper bound in final fields without checking that lower is at most upper.
 */
package com.torrodex.coach.articles.tracking;

public class NumberRange<T extends Number> {

    protected final T lower;
    protected final T upper;

    public NumberRange(T lower, T upper) {
        this.lower = lower;
        this.upper = upper;
    }

    public T getUpper() {
        return upper;
    }

    public T getLower() {
        return lower;
    }
}
