/*
 * Rest setting made of a unit, an enabled flag and one value, published as a RecoveryStep;
 * snapshot returns null while disabled, whatever the value is.
 */
package com.torrodex.coach.articles.interval;

import com.torrodex.coach.articles.training.MetricDefaults;
import com.torrodex.coach.articles.training.RecoveryStep;
import com.torrodex.coach.domain.Metric;

class RestSetting extends SettingBase<RecoveryStep> {
    private Metric unit;
    private boolean enabled;
    private int value;

    @Override
    protected RecoveryStep createValue() {
        return new RecoveryStep(unit, value);
    }

    RecoveryStep snapshot() {
        // Builds the same step as createValue, directly.
        return enabled ? new RecoveryStep(unit, value) : null;
    }

    void restore(RecoveryStep step) {
        if (step != null) {
            this.enabled = true;
            this.unit = step.getMetric();
            this.value = step.getValue();
        } else {
            // With no step the setting falls back to disabled, the fourth default metric and 600.
            this.enabled = false;
            this.unit = MetricDefaults.fourthMetric;
            this.value = 600;
        }
        setActive(enabled);
        publishValue();
    }

    void setEnabled(boolean enabled) {
        this.enabled = enabled;
        setActive(enabled);
    }

    void setUnit(Metric unit) {
        // The same unit is ignored so that an edited value survives; otherwise the value becomes
        // 600 for DURATION and 4000 for any other metric.
        if (this.unit == unit) return;
        this.unit = unit;
        if (unit == Metric.DURATION) {
            this.value = 600;
        } else {
            this.value = 4000;
        }
        publishValue();
    }

    void setValue(int value) {
        this.value = value;
        publishValue();
    }
}
