/*
 * Work setting made of a unit and three numbers, which become the ExerciseStep's action,
 * repetitions and rest. It has no enabled flag: restore always publishes enabled as true, and
 * snapshot always returns a step, never null.
 */
package com.torrodex.coach.articles.interval;

import com.torrodex.coach.articles.training.ExerciseStep;
import com.torrodex.coach.articles.training.MetricDefaults;
import com.torrodex.coach.domain.Metric;

class WorkSetting extends SettingBase<ExerciseStep> {
    private Metric unit;
    private int primary;
    private int secondary;
    private int tertiary;

    @Override
    protected ExerciseStep createValue() {
        return new ExerciseStep(unit, primary, secondary, tertiary);
    }

    ExerciseStep snapshot() {
        return new ExerciseStep(unit, primary, secondary, tertiary);
    }

    void restore(ExerciseStep step) {
        if (step != null) {
            this.unit = step.getMetric();
            this.primary = step.getAction();
            this.secondary = step.getRepetitions();
            this.tertiary = step.getRest();
        } else {
            // With no step the setting uses the second default metric and 30, 30 and 10, the same
            // numbers setUnit picks for DURATION.
            this.unit = MetricDefaults.secondMetric;
            this.primary = 30;
            this.secondary = 30;
            this.tertiary = 10;
        }
        setActive(true);
        publishValue();
    }

    void setPrimary(int primary) {
        this.primary = primary;
        publishValue();
    }

    void setUnit(Metric unit) {
        // The same unit is ignored so that edited values survive; otherwise DURATION gives
        // 30/30/10 and any other metric gives 400/400/5.
        if (this.unit == unit) return;
        this.unit = unit;
        if (unit == Metric.DURATION) {
            this.primary = 30;
            this.secondary = 30;
            this.tertiary = 10;
        } else {
            this.primary = 400;
            this.secondary = 400;
            this.tertiary = 5;
        }
        publishValue();
    }

    void setTertiary(int tertiary) {
        this.tertiary = tertiary;
        publishValue();
    }

    void setSecondary(int secondary) {
        this.secondary = secondary;
        publishValue();
    }
}
