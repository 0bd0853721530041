package com.torrodex.coach.domain.realEntities.personalized.editor;

import com.torrodex.coach.domain.Metric;
import com.torrodex.coach.domain.entities.coaching.personalized.PersonalizedSessionExercise;

/**
 * Editable exercise: an action and a rest in one metric, repeated. Every session has one, so it is
 * always enabled; a new one starts as 10 times 60 s of action and 60 s of rest.
 */
class PersonalizedSessionExerciseEditor extends AbstractPersonalizedSessionEditor<PersonalizedSessionExercise> {

    private Metric metric;
    private int action;
    private int rest;
    private int repetition;

    @Override
    public void init(PersonalizedSessionExercise session) {
        if (session != null) {
            metric = session.getMetric();
            action = session.getAction();
            rest = session.getRest();
            repetition = session.getRepetition();
        } else {
            metric = Metric.DURATION;
            action = 60;
            rest = 60;
            repetition = 10;
        }
        onEnabledChanged(true);
        onValueChanged();
    }

    void setMetric(Metric metric) {
        if (this.metric == metric) {
            return;
        }
        this.metric = metric;
        // Distances default to 400 m of action; times to 60 s.
        action = (metric == Metric.DURATION) ? 60 : 400;
        onValueChanged();
    }

    void setAction(int action) {
        this.action = action;
        onValueChanged();
    }

    void setRest(int rest) {
        this.rest = rest;
        onValueChanged();
    }

    void setRepetition(int repetition) {
        this.repetition = repetition;
        onValueChanged();
    }

    @Override
    PersonalizedSessionExercise getValue() {
        return generateValue();
    }

    @Override
    protected PersonalizedSessionExercise generateValue() {
        return new PersonalizedSessionExercise(metric, action, rest, repetition);
    }
}
