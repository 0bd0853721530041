/*
 * Holds whether the whole exercise is repeated, how many times, and the rest between rounds in one
 * metric. Every change is published to the base class's streams, and getValue returns nothing
 * while the part is disabled.
 */
package com.torrodex.coach.domain.realEntities.personalized.editor;

import com.torrodex.coach.domain.Metric;
import com.torrodex.coach.domain.entities.coaching.personalized.PersonalizedSessionRepetition;

/**
 * Editable repetition of the whole exercise, with a rest between two; a new one starts disabled
 * as 2 times with 120 s of rest.
 */
class PersonalizedSessionRepetitionEditor extends AbstractPersonalizedSessionEditor<PersonalizedSessionRepetition> {

    private boolean enabled;
    private Metric metric;
    private int count;
    private int rest;

    @Override
    public void init(PersonalizedSessionRepetition session) {
        if (session != null) {
            enabled = true;
            metric = session.getMetric();
            count = session.getRepetitionsCount();
            rest = session.getRest();
        } else {
            enabled = false;
            metric = Metric.DURATION;
            // These defaults are published right away but reach the saved session only once the
            // user enables the part.
            count = 2;
            rest = 120;
        }
        onEnabledChanged(enabled);
        onValueChanged();
    }

    /**
     * Only the enabled stream changes; count and rest are kept, so disabling and re-enabling
     * restores them.
     */
    void setEnabled(boolean enabled) {
        this.enabled = enabled;
        onEnabledChanged(enabled);
    }

    /**
     * Choosing the metric already set is ignored, which keeps a typed rest. A switch resets only
     * the rest and leaves the count: count 3 with rest 90 becomes count 3 with rest 400 when
     * switched to a distance.
     */
    void setMetric(Metric metric) {
        if (this.metric == metric) {
            return;
        }
        this.metric = metric;
        // The rest defaults to 120 s, or 400 m for a distance.
        rest = (metric == Metric.DURATION) ? 120 : 400;
        onValueChanged();
    }

    void setCount(int count) {
        this.count = count;
        onValueChanged();
    }

    void setRest(int rest) {
        this.rest = rest;
        onValueChanged();
    }

    @Override
    PersonalizedSessionRepetition getValue() {
        // Returns null while disabled, so the built session has no repetition even though the
        // value stream still shows one.
        return enabled ? generateValue() : null;
    }

    @Override
    protected PersonalizedSessionRepetition generateValue() {
        return new PersonalizedSessionRepetition(metric, count, rest);
    }
}
