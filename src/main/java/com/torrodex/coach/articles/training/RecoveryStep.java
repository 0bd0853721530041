package com.torrodex.coach.articles.training;

import com.torrodex.coach.domain.Metric;

import java.util.Objects;

/**
 * Immutable recovery step: one metric and one requested value.
 */
public class RecoveryStep {
    private final Metric metric;    // metric selected
    private final int value;            // value of the recovery requested

    public RecoveryStep(Metric metric, int value) {
        this.metric = metric;
        this.value = value;
    }

    public Metric getMetric() {
        return metric;
    }

    public int getValue() {
        return value;
    }

    /**
     * instanceof also rejects null, so no separate null check is needed.
     */
    @Override
    public boolean equals(Object obj) {
        // since metric is of enum type, we should be able to check its equality at reference level
        if (!(obj instanceof RecoveryStep)) {
            return false;
        }
        RecoveryStep toCompare = (RecoveryStep) obj;
        return metric == toCompare.metric && value == toCompare.value;
    }

    /**
     * Uses the same two fields as equals; change them together.
     */
    @Override
    public int hashCode() {
        return Objects.hash(metric, value);
    }

    @Override
    public String toString() {
        Metric metric = this.getMetric();
        int value = this.getValue();
        return "recovery:" +
                "\n\tmetric:" + metric +
                "\n\tvalue:" + value + "\n";
    }

}
