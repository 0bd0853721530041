/*
 * Holds one state's length and the summed lengths of all states before it.
 */
package com.torrodex.coach.domain.activity.processing.coaching.total;

/**
 * Class that holds info about a single {@link com.torrodex.coach.domain.entities.coaching.common.CoachedActivityState}
 */
class StateInfo {

    private final int length;
    /**
     * Zero for the first state; e.g. lengths 300 and 600 give the second state 300.
     */
    private final int cumulativeSum;

    public StateInfo(int length, int cumulativeSum) {
        this.length = length;
        this.cumulativeSum = cumulativeSum;
    }

    public int getLength() {
        return length;
    }

    public int getCumulativeSum() {
        return cumulativeSum;
    }
}
