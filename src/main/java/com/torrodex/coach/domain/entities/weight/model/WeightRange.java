/*
 * Display ranges ordered from shortest to longest; next and previous step one range, staying at
 * YEAR and at WEEK.
 */
package com.torrodex.coach.domain.entities.weight.model;

public enum WeightRange implements Comparable<WeightRange> {
    WEEK, MONTH, YEAR;

    public WeightRange next() {
        switch (this) {
            case WEEK: return MONTH;
            case MONTH: return YEAR;
            case YEAR: return YEAR;
            default:
                throw new UnsupportedOperationException("Unsupported range: " + this);
        }
    }

    /**
     * Uses declaration order, so YEAR.isBiggerThan(MONTH) is true and WEEK.isBiggerThan(WEEK) is
     * false.
     */
    public boolean isBiggerThan(WeightRange other) {
        return this.compareTo(other) > 0;
    }

    public WeightRange previous() {
        switch (this) {
            case WEEK: return WEEK;
            case MONTH: return WEEK;
            case YEAR: return MONTH;
            default:
                throw new UnsupportedOperationException("Unsupported range: " + this);
        }
    }
}
