/*
 * Cooldown setting made of a unit, an enabled flag and one value, published as a WarmupStep
 * through the SettingBase streams. snapshot returns null when the cooldown is disabled or its
 * value is not positive.
 */
package com.torrodex.coach.articles.interval;

import com.torrodex.coach.articles.training.MetricDefaults;
import com.torrodex.coach.articles.training.WarmupStep;
import com.torrodex.coach.domain.Metric;

class CooldownSetting extends SettingBase<WarmupStep> {
    private Metric unit;
    private boolean enabled;
    private int value;

    @Override
    protected WarmupStep createValue() {
        return new WarmupStep(unit, value);
    }

    WarmupStep snapshot() {
        // Null stands for no cooldown, and a value of 0 gives null even while enabled.
        return enabled && value > 0 ? createValue() : null;
    }

    public void restore(WarmupStep step) {
        if (step != null) {
            this.enabled = true;
            this.unit = step.getMetric();
            this.value = step.getValue();
        } else {
            // With no step the setting falls back to disabled, the first default metric and 1200;
            // the enabled flag is published before the value.
            this.enabled = false;
            this.unit = MetricDefaults.firstMetric;
            this.value = 1200;
        }
        setActive(enabled);
        publishValue();
    }

    /**
     * Publishes only the enabled stream; the value stream keeps its last item.
     */
    void setEnabled(boolean enabled) {
        this.enabled = enabled;
        setActive(enabled);
    }

    void setUnit(Metric unit) {
        if (this.unit == unit) return; // ignore same unit -> no update to avoid resetting values back to defaults
        this.unit = unit;
        // A new unit replaces the value with that unit's default: 1200 for DURATION, 4000 for any
        // other metric.
        if (unit == Metric.DURATION) {
            this.value = 1200;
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
