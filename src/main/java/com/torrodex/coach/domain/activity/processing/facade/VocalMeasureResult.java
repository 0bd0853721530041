/*
 * Decides when a vocal announcement is due for one measure. Each subclass holds the new measure
 * and an integer threshold. value() gives the number in the unit the threshold is compared
 * against, and test() says whether this measure has reached a new threshold step. Distance
 * compares against the previous measure to detect crossing a multiple, while Time fires on exact
 * multiples of whole seconds.
 */
package com.torrodex.coach.domain.activity.processing.facade;

import com.torrodex.coach.domain.entities.DCMeasure;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

abstract class VocalMeasureResult {
    private static final Logger log = LoggerFactory.getLogger("VocalMeasureResult");
    private final DCMeasure measure;
    private final int threshold;

    /**
     * Private, so only the nested Distance and Time classes can extend this type.
     */
    private VocalMeasureResult(DCMeasure measure, int threshold) {
        this.measure = measure;
        this.threshold = threshold;
    }

    DCMeasure getMeasure() {
        return this.measure;
    }

    int getThreshold() {
        return this.threshold;
    }

    abstract boolean test();

    abstract int value();

    static class Distance extends VocalMeasureResult {
        final int previousValue;

        Distance(DCMeasure newMeasure, int threshold, DCMeasure previousMeasure) {
            super(newMeasure, threshold);
            // With no previous measure the remembered value is 0, so for non-negative values the
            // first test() cannot return true.
            this.previousValue = previousMeasure == null ?
                    0 : previousMeasure.getValue().intValue();
        }

        @Override
        int value() {
            return getMeasure().getValue().intValue();
        }

        @Override
        boolean test() {
            log.debug("[VOCAL MEASURES] test {}", this);
            // True when the value crosses a multiple of the threshold, seen as its remainder
            // dropping below the previous remainder. With threshold 1000, previous 1950 and new
            // 2010, the remainders are 10 and 950, so it fires. A threshold of zero makes the
            // remainder throw ArithmeticException.
            return this.value() % this.getThreshold() < this.previousValue % this.getThreshold();
        }

        @Override
        public String toString() {
            return "Distance{" +
                    "value()=" + value() +
                    " previousValue=" + previousValue +
                    " getThreshold()=" + getThreshold() +
                    '}';
        }
    }

    static class Time extends VocalMeasureResult {

        Time(DCMeasure measure, int threshold) {
            super(measure, threshold);
        }

        @Override
        int value() {
            // Converts milliseconds to whole seconds, truncating: 61999 gives 61.
            return getMeasure().getValue().intValue() / 1000;
        }

        @Override
        boolean test() {    // measure is triggered for each threshold measure
            int value = value();
            // Zero is excluded so the start does not fire. With threshold 60, 120000 ms gives 120
            // seconds and fires, while 121000 ms does not; only a sample landing exactly on a
            // multiple counts.
            return value > 0 && value % this.getThreshold() == 0;
        }
    }

}
