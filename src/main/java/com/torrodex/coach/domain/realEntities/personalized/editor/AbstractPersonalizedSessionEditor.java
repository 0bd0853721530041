package com.torrodex.coach.domain.realEntities.personalized.editor;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Editable state of one part of a personalized session. Subscribers get the part's enabled state
 * and its current value (even while disabled, so the screen keeps showing what enabling would give).
 */
abstract class AbstractPersonalizedSessionEditor<T> {

    private final BehaviorSubject<Boolean> enabled = BehaviorSubject.create();
    private final BehaviorSubject<T> value = BehaviorSubject.create();

    /** Loads the stored part, or defaults when the session has none (null). */
    public abstract void init(T session);

    /** The part as it would be saved: null when it is disabled. */
    abstract T getValue();

    protected abstract T generateValue();

    protected void onEnabledChanged(boolean isEnabled) {
        enabled.onNext(isEnabled);
    }

    protected void onValueChanged() {
        value.onNext(generateValue());
    }

    Observable<Boolean> observeEnabled() {
        return enabled.hide();
    }

    Observable<T> observeValue() {
        return value.hide();
    }
}
