/*
 * Holds one personalized interval session while it is edited. The constructor feeds each of the
 * four part editors either the stored part or null, so each part starts from stored values or its
 * own defaults. The screen subscribes to the observe methods and pushes edits through the setters,
 * which only forward to the matching part editor. hasChanged and build read the parts back through
 * getValue, so a disabled repetition or recovery comes out as null. The exercise has no enabled
 * stream because its editor always reports itself enabled.
 */
package com.torrodex.coach.domain.realEntities.personalized.editor;

import com.torrodex.coach.domain.Metric;
import com.torrodex.coach.domain.coaching.DCBrand;
import com.torrodex.coach.domain.entities.coaching.personalized.PersonalizedSession;
import com.torrodex.coach.domain.entities.coaching.personalized.PersonalizedSessionExercise;
import com.torrodex.coach.domain.entities.coaching.personalized.PersonalizedSessionRecovery;
import com.torrodex.coach.domain.entities.coaching.personalized.PersonalizedSessionRepetition;
import com.torrodex.coach.domain.entities.coaching.personalized.PersonalizedSessionType;
import com.torrodex.coach.domain.entities.coaching.personalized.PersonalizedSessionWarmup;

import io.reactivex.Observable;

import org.joda.time.DateTime;

/**
 * One personalized session being built or changed: its warm-up, exercise, repetition and recovery
 * editors, and the stored session it started from (null for a new one, which is a running session).
 */
public class PersonalizedSessionEditor {

    /**
     * Null for a new session; build branches on it to pick the creation date and brand, and
     * hasChanged to skip the comparison.
     */
    private final PersonalizedSession original;
    private final PersonalizedSessionWarmUpEditor warmUp = new PersonalizedSessionWarmUpEditor();
    private final PersonalizedSessionExerciseEditor exercise = new PersonalizedSessionExerciseEditor();
    private final PersonalizedSessionRepetitionEditor repetition = new PersonalizedSessionRepetitionEditor();
    private final PersonalizedSessionRecoveryEditor recovery = new PersonalizedSessionRecoveryEditor();

    /**
     * Each init publishes a first enabled state and value into its part's BehaviorSubjects, so a
     * later subscriber to any observe method gets them at once.
     */
    public PersonalizedSessionEditor(PersonalizedSession original) {
        this.original = original;
        warmUp.init(original == null ? null : original.getWarmup());
        exercise.init(original == null ? null : original.getExercise());
        repetition.init(original == null ? null : original.getRepetition());
        recovery.init(original == null ? null : original.getRecovery());
    }

    public Observable<PersonalizedSessionWarmup> observeWarmUp() { return warmUp.observeValue(); }

    public Observable<Boolean> observeWarmUpEnabled() { return warmUp.observeEnabled(); }

    public Observable<PersonalizedSessionExercise> observeExercise() { return exercise.observeValue(); }

    public Observable<PersonalizedSessionRepetition> observeRepetition() { return repetition.observeValue(); }

    public Observable<Boolean> observeRepetitionEnabled() { return repetition.observeEnabled(); }

    public Observable<PersonalizedSessionRecovery> observeRecovery() { return recovery.observeValue(); }

    public Observable<Boolean> observeRecoveryEnabled() { return recovery.observeEnabled(); }

    public void setWarmUpEnabled(boolean enabled) { warmUp.setWarmUpEnabled(enabled); }

    public void setWarmUpMetric(Metric metric) { warmUp.setWarmUpMetric(metric); }

    public void setWarmUpValue(int value) { warmUp.setWarmUpValue(value); }

    public void setExerciseMetric(Metric metric) { exercise.setMetric(metric); }

    public void setExerciseAction(int action) { exercise.setAction(action); }

    public void setExerciseRest(int rest) { exercise.setRest(rest); }

    public void setExerciseRepetition(int count) { exercise.setRepetition(count); }

    public void setRepetitionEnabled(boolean enabled) { repetition.setEnabled(enabled); }

    public void setRepetitionMetric(Metric metric) { repetition.setMetric(metric); }

    public void setRepetitionCount(int count) { repetition.setCount(count); }

    public void setRepetitionRest(int rest) { repetition.setRest(rest); }

    public void setRecoveryEnabled(boolean enabled) { recovery.setEnabled(enabled); }

    public void setRecoveryMetric(Metric metric) { recovery.setMetric(metric); }

    public void setRecoveryValue(int value) { recovery.setValue(value); }

    /**
     * True when the parts differ from the stored session; a new session counts as changed once
     * built, since saving it creates it.
     */
    public boolean hasChanged() {
        if (original == null) {
            return true;
        }
        // Passing the stored modification date as now makes both dates in the rebuilt session
        // equal the original's, so the comparison turns on brand, type and the four parts. For
        // example, enabling recovery and then disabling it again gives null for recovery once
        // more, and the result matches as it did before.
        PersonalizedSession current = build(original.getModificationDate());
        return !current.equals(original);
    }

    /** The session as it will be stored; a changed session keeps its creation date, which is its id. */
    public PersonalizedSession build(DateTime now) {
        // The type is always INTERVAL_TRAINING, whatever the original held. The modification date
        // is always now, and brand defaults to RUNNING only when there is no original.
        return new PersonalizedSession(
                original == null ? now : original.getCreationDate(),
                now,
                original == null ? DCBrand.RUNNING : original.getBrand(),
                PersonalizedSessionType.INTERVAL_TRAINING,
                warmUp.getValue(),
                exercise.getValue(),
                repetition.getValue(),
                recovery.getValue()
        );
    }
}
