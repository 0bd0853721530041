/*
 * Holds mutable warm-up settings while a personalized session is edited and turns them into an
 * immutable PersonalizedSessionWarmup. init must run first: it loads an existing warm-up, or a
 * disabled default when given null, and fires both change callbacks of the base class. Each setter
 * updates one setting and fires its callback, and getValue yields null while the warm-up is
 * disabled.
 */
package com.torrodex.coach.domain.realEntities.personalized.editor;

import com.torrodex.coach.domain.Metric;
import com.torrodex.coach.domain.entities.coaching.personalized.PersonalizedSessionDefaultValues;
import com.torrodex.coach.domain.entities.coaching.personalized.PersonalizedSessionWarmup;

class PersonalizedSessionWarmUpEditor extends AbstractPersonalizedSessionEditor<PersonalizedSessionWarmup> {

    //--- states ---
    private boolean warmUpEnabled;
    private Metric warmUpMetric;
    private int warmUpValue;

    //--- mutable state: init ---
    @Override
    public void init(PersonalizedSessionWarmup session) {
        if (session != null) {
            warmUpEnabled = true;
            warmUpMetric = session.getMetric();
            warmUpValue = session.getValue();
        }
        else {
            warmUpEnabled = false;
            warmUpMetric = PersonalizedSessionDefaultValues.warmUpMetric;
            warmUpValue = 1200;
        }
        onEnabledChanged(warmUpEnabled);
        onValueChanged();
    }

    /**
     * Metric and value are kept while the warm-up is disabled, so enabling it again restores the
     * earlier settings.
     */
    void setWarmUpEnabled(boolean enabled) {
        warmUpEnabled = enabled;
        onEnabledChanged(enabled);
    }

    // switching metric resets the value to that metric's default
    void setWarmUpMetric(Metric metric) {
        // Choosing the current metric again returns early, so the user's value is not reset.
        if (warmUpMetric == metric) {
            return;
        }
        warmUpMetric = metric;
        // Any metric other than DURATION gets 4000.
        warmUpValue = (metric == Metric.DURATION) ? 1200 : 4000;
        onValueChanged();
    }

    void setWarmUpValue(int value) {
        warmUpValue = value;
        onValueChanged();
    }

    //--- transformation to immutable entity ---
    @Override
    PersonalizedSessionWarmup getValue() {
        // Returning null for a disabled warm-up means PersonalizedSessionTransformer adds no
        // warm-up state and starts the exercises at segment 0.
        if (warmUpEnabled) {
            return generateValue();
        }
        else {
            return null;
        }
    }

    @Override
    protected PersonalizedSessionWarmup generateValue() {
        return new PersonalizedSessionWarmup(warmUpMetric, warmUpValue);
    }
}
