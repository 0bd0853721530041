/*
 * Holds three lists of weight entries (body weight, fat mass and muscle mass) exactly as passed to
 * the constructor. The getters return those same list references, so any change a caller makes to
 * a list shows through in this object.
 */
package com.torrodex.coach.domain.entities.weight.model;

import java.util.List;

public class WeightLog {

    private final List<WeightEntry> weights;
    private final List<WeightEntry> fatMasses;
    private final List<WeightEntry> muscleMasses;

    public WeightLog(List<WeightEntry> weights, List<WeightEntry> fatMasses, List<WeightEntry> muscleMasses) {
        this.weights = weights;
        this.fatMasses = fatMasses;
        this.muscleMasses = muscleMasses;
    }

    public List<WeightEntry> getWeights() {
        return weights;
    }

    public List<WeightEntry> getFatMasses() {
        return fatMasses;
    }

    public List<WeightEntry> getMuscleMasses() {
        return muscleMasses;
    }

    @Override
    public String toString() {
        // Each list is printed through its own toString.
        return "WeightLog{" +
                "weights=" + weights +
                ", fatMasses=" + fatMasses +
                ", muscleMasses=" + muscleMasses +
                '}';
    }
}
