/*
 * Recovery setting made of a unit, an enabled flag, a repetition count (primary) and a rest amount
 * (secondary), published as a RepetitionStep. snapshot returns null while disabled, whatever the
 * values are.
 */
package com.torrodex.coach.articles.interval;

import com.torrodex.coach.articles.training.MetricDefaults;
import com.torrodex.coach.articles.training.RepetitionStep;
import com.torrodex.coach.domain.Metric;

class RecoverySetting extends SettingBase<RepetitionStep> {

    private Metric unit;
    private boolean enabled;
    private int primary;
    private int secondary;

    @Override
    protected RepetitionStep createValue() {
        return new RepetitionStep(unit, primary, secondary);
    }

    RepetitionStep snapshot() {
        // The values are not checked here, unlike cooldown: an enabled setting with zeros still
        // yields a step.
        return enabled ? createValue() : null;
    }

    void restore(RepetitionStep step) {
        if (step != null) {
            this.enabled = true;
            this.unit = step.getMetric();
            this.primary = step.getRepetitions();
            this.secondary = step.getRest();
        } else {
            // With no step the setting falls back to disabled, the third default metric, 2
            // repetitions and 600.
            this.enabled = false;
            this.unit = MetricDefaults.thirdMetric;
            this.primary = 2;
            this.secondary = 600;
        }
        setActive(enabled);
        publishValue();
    }

    void setPrimary(int primary) {
        this.primary = primary;
        publishValue();
    }

    /**
     * Publishes only the enabled stream; the current step is left unchanged.
     */
    void setEnabled(boolean enabled) {
        this.enabled = enabled;
        setActive(enabled);
    }

    void setUnit(Metric unit) {
        // The same unit is ignored so that edited values are not reset to the defaults.
        if (this.unit == unit) return;
        this.unit = unit;
        // Primary always becomes 2; secondary becomes 600 for DURATION and 1000 for any other
        // metric.
        if (unit == Metric.DURATION) {
            this.primary = 2;
            this.secondary = 600;
        } else {
            this.primary = 2;
            this.secondary = 1000;
        }
        publishValue();
    }

    void setSecondary(int secondary) {
        this.secondary = secondary;
        publishValue();
    }
}
