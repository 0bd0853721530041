/*
 * Groups the weight, fat mass and muscle mass entry lists for one range, and picks one list by
 * data type. It arranges the data the other way from WeightData, which holds a single type's lists
 * keyed by range.
 */
package com.torrodex.coach.domain.entities.weight.model;

import java.util.List;

public class WeightRangeDataSlice {
    private final WeightRange range;

    private final List<WeightIntervalEntry> weight;
    private final List<WeightIntervalEntry> fatMass;
    private final List<WeightIntervalEntry> muscleMass;

    /**
     * Stores the lists as given, with no copying or null checks, so entriesFor and the getters can
     * return null.
     */
    public WeightRangeDataSlice(WeightRange range,
                                List<WeightIntervalEntry> weight,
                                List<WeightIntervalEntry> fatMass,
                                List<WeightIntervalEntry> muscleMass) {
        this.range = range;
        this.weight = weight;
        this.fatMass = fatMass;
        this.muscleMass = muscleMass;
    }

    /**
     * Returns the same list references as the getters; a null type throws NullPointerException at
     * the switch.
     */
    public List<WeightIntervalEntry> entriesFor(WeightDataType type) {
        switch (type) {
            case WEIGHT: return weight;
            case FAT_MASS: return fatMass;
            case MUSCLE_MASS: return muscleMass;
            default: throw new UnsupportedOperationException("Unknown type " + type);
        }
    }

    public List<WeightIntervalEntry> getFatMass() {
        return fatMass;
    }

    public List<WeightIntervalEntry> getMuscleMass() {
        return muscleMass;
    }

    public List<WeightIntervalEntry> getWeight() {
        return weight;
    }

    @Override
    public String toString() {
        return "WeightRangeDataSlice{" +
                "range=" + range +
                ", weight=" + weight +
                ", fatMass=" + fatMass +
                ", muscleMass=" + muscleMass +
                '}';
    }
}
