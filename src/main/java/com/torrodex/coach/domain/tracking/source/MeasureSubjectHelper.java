/*
 * Holds the two BehaviorSubjects behind a measure source: one for the latest wrapped measure and
 * one for the latest ResultState. The getters create both lazily when both are null. reset pushes
 * an initial state followed by a measure. release completes both subjects and drops them, so later
 * access builds fresh ones that existing subscribers do not see.
 */
package com.torrodex.coach.domain.tracking.source;

import com.torrodex.coach.domain.di.PrimitiveWrapper;
import com.torrodex.coach.domain.entities.DCMeasure;

import io.reactivex.subjects.BehaviorSubject;

import org.slf4j.Logger;

class MeasureSubjectHelper {
    private BehaviorSubject<PrimitiveWrapper<DCMeasure>> valuesSubject;
    private BehaviorSubject<ResultState> statesSubject;

    private final Logger log;

    MeasureSubjectHelper(Logger log) {
        this.log = log;
        // reset goes through the getters, so the subjects are created here, and the initial state
        // and an empty measure are then pushed once more on top of the createDefault values.
        reset();
    }

   BehaviorSubject<PrimitiveWrapper<DCMeasure>> getMeasureSubject() {
        checkOrCreateSubjects();
        return valuesSubject;
    }

    BehaviorSubject<ResultState> getStateSubject() {
        checkOrCreateSubjects();
        return statesSubject;
    }

    void reset() {
        this.reset(null);
    }

    /**
     * The state is pushed before the measure. A null measure becomes a wrapper around null, which
     * AbstractMeasureSource.currentValueOr turns into its default.
     */
    void reset(DCMeasure measure) {
        getStateSubject().onNext(ResultState.initialState());
        getMeasureSubject().onNext(new PrimitiveWrapper<>(measure));
    }

    void release() {
        synchronized (this) {
            log.warn("RELEASED");
            if (valuesSubject != null) {
                valuesSubject.onComplete();
            }
            valuesSubject = null;
            if (statesSubject != null) {
                statesSubject.onComplete();
            }
            statesSubject = null;
        }
    }

    private void checkOrCreateSubjects() {
        synchronized (this) {
            // New subjects are created only when both are null. If exactly one is null, nothing is
            // created and the case is only logged.
            if (valuesSubject == null && statesSubject == null) {
                log.warn("CREATED");
                valuesSubject = BehaviorSubject.createDefault(new PrimitiveWrapper<DCMeasure>(null));
                statesSubject = BehaviorSubject.createDefault(ResultState.initialState());
            } else if (valuesSubject == null ^ statesSubject == null) { // invalid state
                log.error("Only 1 subject was created! Weired");
            }
        }
    }
}
