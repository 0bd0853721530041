/*
 * Pairs a CardioType with a DoubleRange and exposes the range's bounds as doubles.
 */
package com.torrodex.coach.articles.zones;

import com.torrodex.coach.articles.tracking.DoubleRange;

import java.util.Locale;

public class CardioZone {
    /**
     * Shared instances for the two types that have no numeric bounds, each with DoubleRange.ZERO
     * as its range.
     */
    public static CardioZone freeZone = new CardioZone(CardioType.FREE_ZONE, DoubleRange.ZERO);
    public static CardioZone noCardio = new CardioZone(CardioType.NO_CARDIO, DoubleRange.ZERO);

    private final CardioType type;
    private final DoubleRange range;


    public CardioZone(CardioType type, DoubleRange range) {
        this.type = type;
        this.range = range;
    }

    /**
     * Converts the range's lower bound with doubleValue; getMax does the same for the upper bound.
     */
    public double getMin() {
        return range.getLower().doubleValue();
    }

    public double getMax() {
        return range.getUpper().doubleValue();
    }

    public CardioType getType() {
        return type;
    }

    @Override
    public String toString() {
        return String.format(Locale.getDefault(), "[%s, display = (%s)", type, range);
    }

}
