/*
 * Immutable value holding a metric, a repetition count and a rest amount, compared and hashed on
 * all three fields and printed as an indented multi-line block.
 */
package com.torrodex.coach.articles.training;

import com.torrodex.coach.domain.Metric;

import java.util.Objects;

public class RepetitionStep {
    private final Metric metric;
    private final int repetitions;
    private final int rest;

    public RepetitionStep(Metric metric, int repetitions, int rest) {
        this.metric = metric;
        this.repetitions = repetitions;
        this.rest = rest;
    }

    public Metric getMetric() {
        return metric;
    }

    public int getRepetitions() {
        return repetitions;
    }

    public int getRest() {
        return rest;
    }

    @Override
    public boolean equals(Object obj) {
        if(!(obj instanceof RepetitionStep))
            return false;

        RepetitionStep toCompare = (RepetitionStep) obj;
        // Metric is compared with ==, so two steps are equal only when they hold the same Metric
        // instance; hashCode uses the same three fields, so equal steps hash alike.
        return metric == toCompare.metric &&
                repetitions == toCompare.repetitions &&
                rest == toCompare.rest;
    }

    @Override
    public int hashCode() {
       return Objects.hash(metric, repetitions, rest);
    }

    @Override
    public String toString() {
        Metric metric = this.getMetric();
        int rest = this.getRest();
        int repetitions = this.getRepetitions();
        // The block ends with a newline so it can be appended directly after other step blocks, as
        // TrainingSession.toString does.
        return "repetition:" +
                "\n\tmetric:" + metric +
                "\n\trest:" + rest +
                "\n\trepetition:" + repetitions + "x\n";
    }

}
