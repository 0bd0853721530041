package com.torrodex.coach.articles.training;

import com.torrodex.coach.domain.Metric;

import java.util.Objects;

/**
 * <p>
 * this defines the training part and rest part of a training session
 * </p>
 *
 */
public class ExerciseStep {
    private final Metric metric;    // metric type selected for this step
    private final int action;          // amount of work during this step
    private final int repetitions;           // quantity of repetitions during this step
    private final int rest;            // quantity of rest between repetitions

    /**
     * The three ints are taken in the order action, repetitions, rest; swapping arguments compiles
     * silently.
     */
    public ExerciseStep(com.torrodex.coach.domain.Metric metric, int action, int repetitions, int rest) {
        this.metric = metric;
        this.action = action;
        this.repetitions = repetitions;
        this.rest = rest;
    }

    public int getAction() {
        return action;
    }

    public Metric getMetric() {
        return metric;
    }

    public int getRest() {
        return rest;
    }

    public int getRepetitions() {
        return repetitions;
    }

    /**
     * A null argument fails the instanceof test and returns false. metric is an enum, so ==
     * suffices.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ExerciseStep)) {
            return false;
        }
        ExerciseStep toCompare = (ExerciseStep) obj;
        return metric == toCompare.metric &&
                action == toCompare.action &&
                repetitions == toCompare.repetitions &&
                rest == toCompare.rest;
    }

    /**
     * Hashes exactly the fields compared in equals, keeping equal steps in the same hash bucket.
     */
    @Override
    public int hashCode() {
        return Objects.hash(metric, action, repetitions, rest);
    }

    @Override
    public String toString() {
        Metric metric = this.getMetric();
        int action = this.getAction();
        int rest = this.getRest();
        int repetitions = this.getRepetitions();
        return "exercise:" +
                "\n\tmetric:" + metric +
                "\n\taction:" + action +
                "\n\trest:" + rest +
                "\n\trepetition:" + repetitions + "x" +
                "\n";
    }

}
