/*
 * Defines the editing contract for a personalized session's warm-up, recovery, repetition and
 * exercise blocks. Every method takes a session id, so one implementation can serve several
 * sessions keyed by that id. Getters and enabled flags come back as Observables a view subscribes
 * to, setters are void calls, and initialize, clear and createAndSave are Completables.
 */
package com.torrodex.coach.domain.boundaries;

import com.torrodex.coach.domain.Metric;
import com.torrodex.coach.domain.entities.coaching.personalized.PersonalizedSessionExercise;
import com.torrodex.coach.domain.entities.coaching.personalized.PersonalizedSessionRecovery;
import com.torrodex.coach.domain.entities.coaching.personalized.PersonalizedSessionRepetition;
import com.torrodex.coach.domain.entities.coaching.personalized.PersonalizedSessionWarmup;

import io.reactivex.Completable;
import io.reactivex.Observable;

public interface PersonalizedSessionEditorInteractor {

    Observable<PersonalizedSessionWarmup> getWarmUp(String sessionId);

    Observable<PersonalizedSessionRecovery> getRecovery(String sessionId);

    Observable<PersonalizedSessionRepetition> getRepetition(String sessionId);

    Observable<PersonalizedSessionExercise> getExercise(String sessionId);

    Observable<Boolean> isWarmUpEnabled(String sessionId);

    Observable<Boolean> isRepetitionEnabled(String sessionId);

    /**
     * Synchronous, unlike the Observable getters, so callers get the answer at once rather than by
     * subscribing.
     */
    boolean hasSessionChanged(String id);

    /**
     * Takes an exercise id alongside the session id, unlike every other method here.
     */
    Completable initialize(String id, String exerciseId);

    Completable clear(String id);

    /**
     * Returns a Completable, so a caller learns whether saving succeeded only by subscribing.
     */
    Completable createAndSave(String id);

    void setWarmUpEnabled(String id, boolean newState);

    void setWarmUpMetric(String id, Metric metric);

    void setWarmUpValue(String id, int newValue);

    void setRepetitionEnabled(String id, boolean newState);

    void setRepetitionCount(String id, int count);

    void setRepetitionRest(String id, int count);

    void setRepetitionMetric(String id, Metric metric);

    void setRecoveryEnabled(String id, boolean newState);

    void setRecoveryMetric(String id, Metric metric);

    Observable<Boolean> isRecoveryEnabled(String id);

    void setRecoveryValue(String id, int count);

    void setExerciseAction(String id, int action);

    void setExerciseMetric(String id, Metric metric);

    void setExerciseRepetition(String id, int count);

    void setExerciseRest(String id, int count);
}
