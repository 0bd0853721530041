/*
 * Records which range, data type and entry index are selected. The no-argument constructor gives
 * WEEK, WEIGHT and index 0, and no method changes the fields after construction.
 */
package com.torrodex.coach.domain.entities.weight.model;

public class WeightDataState {
    private WeightRange range = WeightRange.WEEK;
    private WeightDataType weightDataType = WeightDataType.WEIGHT;
    /**
     * Boxed, so the three-argument constructor can store null, and callers that unbox
     * getSelectedIndex must check for it.
     */
    private Integer selectedIndex = 0;

    public WeightDataState() {
    }

    public WeightDataState(WeightRange range, WeightDataType weightDataType, Integer selectedIndex) {
        this.range = range;
        this.weightDataType = weightDataType;
        this.selectedIndex = selectedIndex;
    }

    public WeightRange getRange() {
        return range;
    }

    public Integer getSelectedIndex() {
        return selectedIndex;
    }

    public WeightDataType getWeightDataType() {
        return weightDataType;
    }

    @Override
    public String toString() {
        return "WeightDataState{" +
                "range=" + range +
                ", weightDataType=" + weightDataType +
                ", selectedIndex=" + selectedIndex +
                '}';
    }
}
