/*
 * Holds one data type's weight entries at three granularities and picks one list by display range.
 * A WEEK range is served by the daily list, MONTH by the weekly list and YEAR by the monthly list,
 * so the granularity always sits one step below the range shown.
 */
package com.torrodex.coach.domain.entities.weight.model;

import java.util.ArrayList;
import java.util.List;

public class WeightData {

    private final WeightDataType dataType;
    private final List<WeightIntervalEntry> daily;
    private final List<WeightIntervalEntry> weekly;
    private final List<WeightIntervalEntry> monthly;

    /**
     * Starts with three empty mutable lists, so entriesFor never returns null for a known range.
     */
    public WeightData(WeightDataType dataType) {
        this.dataType = dataType;
        this.daily = new ArrayList<>();
        this.weekly = new ArrayList<>();
        this.monthly = new ArrayList<>();
    }

    /**
     * Keeps the given list references as passed, so later changes to them show through entriesFor.
     */
    public WeightData(WeightDataType dataType,
                      List<WeightIntervalEntry> daily,
                      List<WeightIntervalEntry> weekly,
                      List<WeightIntervalEntry> monthly) {
        this.dataType = dataType;
        this.daily = daily;
        this.weekly = weekly;
        this.monthly = monthly;
    }

    /**
     * Returns the stored list itself; a null range throws NullPointerException at the switch.
     */
    public List<WeightIntervalEntry> entriesFor(WeightRange range) {
        switch (range) {
            case WEEK: return daily;
            case MONTH: return weekly;
            case YEAR: return monthly;
            default: throw new UnsupportedOperationException("Unknown range " + range);
        }
    }

    public WeightDataType getDataType() {
        return dataType;
    }

    @Override
    public String toString() {
        return "WeightData{\n" +
                "dataType=" + dataType + ",\n" +
                "daily=" + daily + ",\n" +
                "weekly=" + weekly + ",\n" +
                "monthly=" + monthly + "\n" +
                '}';
    }
}
