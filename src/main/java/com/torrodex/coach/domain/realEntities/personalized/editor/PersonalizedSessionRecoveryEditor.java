/*
 * Holds the recovery's enabled flag, metric and amount, and publishes each change to the base
 * class's streams. getValue drops the recovery entirely while it is disabled.
 */
package com.torrodex.coach.domain.realEntities.personalized.editor;

import com.torrodex.coach.domain.Metric;
import com.torrodex.coach.domain.entities.coaching.personalized.PersonalizedSessionRecovery;

/**
 * Editable recovery at the end of the session, like the warm-up: a new one starts disabled with
 * 600 s (or 1000 m for a distance).
 */
class PersonalizedSessionRecoveryEditor extends AbstractPersonalizedSessionEditor<PersonalizedSessionRecovery> {

    /**
     * Kept here as well as published, because getValue needs to read it and the base class only
     * exposes it as a stream.
     */
    private boolean enabled;
    private Metric metric;
    private int value;

    @Override
    public void init(PersonalizedSessionRecovery session) {
        if (session != null) {
            enabled = true;
            metric = session.getMetric();
            value = session.getValue();
        } else {
            enabled = false;
            metric = Metric.DURATION;
            value = 600;
        }
        onEnabledChanged(enabled);
        onValueChanged();
    }

    /**
     * Only the enabled stream is updated, so the value stream keeps showing the last metric and
     * amount while the part is disabled.
     */
    void setEnabled(boolean enabled) {
        this.enabled = enabled;
        onEnabledChanged(enabled);
    }

    /**
     * Picking the current metric again does nothing, which keeps a typed amount. A real switch
     * resets the amount: a distance gives 1000, and going back to DURATION gives 600.
     */
    void setMetric(Metric metric) {
        if (this.metric == metric) {
            return;
        }
        this.metric = metric;
        value = (metric == Metric.DURATION) ? 600 : 1000;
        onValueChanged();
    }

    void setValue(int value) {
        this.value = value;
        onValueChanged();
    }

    @Override
    PersonalizedSessionRecovery getValue() {
        // Returns null while disabled, so the built session carries no recovery.
        return enabled ? generateValue() : null;
    }

    @Override
    protected PersonalizedSessionRecovery generateValue() {
        return new PersonalizedSessionRecovery(metric, value);
    }
}
