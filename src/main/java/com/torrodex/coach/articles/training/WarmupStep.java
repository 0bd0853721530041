package com.torrodex.coach.articles.training;

import com.torrodex.coach.domain.Metric;

import java.util.Objects;

/**
 * Immutable warmup step: one metric and one value.
 */
public class WarmupStep {
    private final Metric metric;    // metric chosen in this step
    private final int value;                   // value of this step

    public WarmupStep(Metric metric, int value) {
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
     * Null fails the instanceof test and gives false.
     */
    @Override
    public boolean equals(Object obj) {
        // since metric is of enum type, we should be able to check its equality at reference level
        if (!(obj instanceof WarmupStep)) {
            return false;
        }
        WarmupStep toCompare = (WarmupStep) obj;
        return metric == toCompare.metric && value == toCompare.value;
    }

    /**
     * Same two fields as equals; change them together.
     */
    @Override
    public int hashCode() {
        return Objects.hash(metric, value);
    }

    @Override
    public String toString() {
        Metric metric = this.getMetric();
        int value = this.getValue();
        return "warmup:" +
                "\n\tmetric:" + metric +
                "\n\tvalue:" + value + "\n";
    }

}
