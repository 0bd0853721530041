/*
 * Describes a selection: the chosen range and data type, the selected entry with its weight, fat
 * and muscle values, and a second entry held as previousEntry. The two-argument constructor leaves
 * every field except range and type null. Any caller reading the entry or value getters must
 * therefore handle null.
 */
package com.torrodex.coach.domain.entities.weight.model;

public class WeightSelectionInfo {
    private final WeightRange selectedRange;
    private final WeightDataType selectedType;

    private final WeightIntervalEntry currentEntry;
    /**
     * Boxed, so each value can be null; the short constructor sets all three to null.
     */
    private final Double weightValue;
    private final Double fatValue;
    private final Double muscleValue;
    /**
     * Second entry held alongside currentEntry; it may be null, as the short constructor sets it.
     */
    private final WeightIntervalEntry previousEntry;

    public WeightSelectionInfo(WeightRange selectedRange, WeightDataType selectedType) {
        this.selectedRange = selectedRange;
        this.selectedType = selectedType;

        currentEntry = null;
        weightValue = null;
        fatValue = null;
        muscleValue = null;
        previousEntry = null;
    }

    /**
     * Takes each argument as given with no checks, so any of them may be null, and the three
     * values are not checked against currentEntry.
     */
    public WeightSelectionInfo(WeightRange selectedRange,
                               WeightDataType selectedType,
                               WeightIntervalEntry currentEntry,
                               Double weightValue,
                               Double fatValue,
                               Double muscleValue,
                               WeightIntervalEntry previousEntry) {
        this.selectedRange = selectedRange;
        this.selectedType = selectedType;
        this.currentEntry = currentEntry;
        this.weightValue = weightValue;
        this.fatValue = fatValue;
        this.muscleValue = muscleValue;
        this.previousEntry = previousEntry;
    }

    public WeightIntervalEntry getCurrentEntry() {
        return currentEntry;
    }

    public Double getFatValue() {
        return fatValue;
    }

    public Double getMuscleValue() {
        return muscleValue;
    }

    public WeightIntervalEntry getPreviousEntry() {
        return previousEntry;
    }

    public WeightRange getSelectedRange() {
        return selectedRange;
    }

    public WeightDataType getSelectedType() {
        return selectedType;
    }

    public Double getWeightValue() {
        return weightValue;
    }

    @Override
    public String toString() {
        return "WeightSelectionInfo{" +
                "selectedRange=" + selectedRange +
                ", selectedType=" + selectedType +
                ", currentEntry=" + currentEntry +
                ", weightValue=" + weightValue +
                ", fatValue=" + fatValue +
                ", muscleValue=" + muscleValue +
                ", previousEntry=" + previousEntry +
                '}';
    }
}
