/*
 * Holds a count, a state index and a double milestone value; equality, hashing and toString use
 * only the state index and the milestone value.
 */
package com.torrodex.coach.domain.entities.coaching.activity;

public class MilestoneValue {
    private final int count;
    private final int stateIndex;
    private final double milestoneValue;

    public MilestoneValue(int count, int state, double milestoneValue) {
        this.count = count;
        this.stateIndex = state;
        this.milestoneValue = milestoneValue;
    }

    public double getMilestoneValue() {
        return milestoneValue;
    }

    public int getStateIndex() {
        return stateIndex;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        MilestoneValue that = (MilestoneValue) o;

        // count is not compared, so two values that differ only in count are equal.
        if (stateIndex != that.stateIndex) return false;
        return Double.compare(that.milestoneValue, milestoneValue) == 0;
    }

    @Override
    public int hashCode() {
        int result;
        long temp;
        result = stateIndex;
        // Folds the double's 64 bits into an int by XORing their high and low halves, as
        // Double.hashCode does, then combines the result with stateIndex using the usual
        // multiplier of 31.
        temp = Double.doubleToLongBits(milestoneValue);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        return result;
    }

    @Override
    public String toString() {
        return "MilestoneValue{" +
                "stateIndex=" + stateIndex +
                ", milestoneValue=" + milestoneValue +
                '}';
    }


}
