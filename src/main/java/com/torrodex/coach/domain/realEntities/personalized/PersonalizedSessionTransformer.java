/*
 * Flattens a PersonalizedSession into an ordered list of CoachedActivityState steps. The list
 * holds an optional warm-up, then for each repetition block an action and rest pair per exercise,
 * a repetition rest between blocks but not after the last, and an optional recovery. transform
 * sets this order and numbers the segments, while each helper builds one kind of state from a
 * label taken from DomainTextProvider, a value converted by transformValue and the fixed sport id.
 * Only the warm-up gets a coaching event: a text cue placed one minute before its end when it is a
 * duration longer than 60 seconds.
 */
package com.torrodex.coach.domain.realEntities.personalized;

import com.torrodex.coach.domain.Metric;
import com.torrodex.coach.domain.entities.coaching.common.CoachedActivityState;
import com.torrodex.coach.domain.entities.coaching.common.CoachingEvent;
import com.torrodex.coach.domain.entities.coaching.common.CoachingEventType;
import com.torrodex.coach.domain.entities.coaching.personalized.PersonalizedSession;
import com.torrodex.coach.domain.entities.coaching.personalized.PersonalizedSessionExercise;
import com.torrodex.coach.domain.entities.coaching.personalized.PersonalizedSessionRecovery;
import com.torrodex.coach.domain.entities.coaching.personalized.PersonalizedSessionRepetition;
import com.torrodex.coach.domain.entities.coaching.personalized.PersonalizedSessionWarmup;
import com.torrodex.coach.domain.gateways.DomainTextProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

/**
 * Responsible for transforming {@link com.torrodex.coach.domain.entities.coaching.personalized.PersonalizedSession}
 * into a list of {@link CoachedActivityState}.
 */
public class PersonalizedSessionTransformer {

    /**
     * Every state built here carries this same sport id. The helpers take it as a parameter, but
     * transform always passes this constant.
     */
    private final static int sportId = 121;
    /**
     * This is compared with the raw warm-up value before the conversion to milliseconds, so it
     * uses the input's unit, seconds for a duration.
     */
    private final static int endOfWarmUpMilestone = 60;

    private final DomainTextProvider stringsProvider;

    @Inject
    public PersonalizedSessionTransformer(DomainTextProvider stringsProvider) {
        this.stringsProvider = stringsProvider;
    }

    /**
     * Example: a warm-up, 2 repetitions, an exercise repeated 3 times and a recovery give warm-up
     * segment 0, exercises 1 to 3, repetition rest 4, exercises 5 to 7 and recovery 8, which is 15
     * states. getExercise() is dereferenced without a check, so the session must have an exercise.
     */
    public List<CoachedActivityState> transform(PersonalizedSession session) {
        List<CoachedActivityState> states = new ArrayList<>();

        int segmentId = 0;
        if (session.getWarmup() != null) {
            states.add(transformWarmup(session.getWarmup(), segmentId, sportId));
            segmentId++;
        }

        // With no repetition, exactly one block runs and no repetition rest is added. A count of 0
        // or less produces no exercise states at all.
        int repetitionCount = session.getRepetition() != null ? session.getRepetition().getRepetitionsCount() : 1;
        for (int repetitionIndex = 0; repetitionIndex < repetitionCount; repetitionIndex++) {
            // exerciseIndex is 1-based because it is formatted into the label together with the
            // exercise's total repetition count.
            for (int exerciseIndex = 1; exerciseIndex <= session.getExercise().getRepetition(); exerciseIndex++) {
                states.addAll(transformExercise(session.getExercise(), exerciseIndex, segmentId, sportId));
                // The action and rest of one exercise share this segment id. They differ only in
                // the next constructor argument, which is 0 for the action and 1 for the rest.
                segmentId++;
            }
            // The index check leaves out a repetition rest after the final block. The null check
            // matters because repetitionCount defaults to 1 when there is no repetition.
            if (repetitionIndex < repetitionCount - 1 && session.getRepetition() != null) {
                states.add(transformRepetition(session.getRepetition(), segmentId, sportId));
                segmentId++;
            }
        }

        if (session.getRecovery() != null) {
            // segmentId is not incremented because the recovery is always the last state.
            states.add(transformRecovery(session.getRecovery(), segmentId, sportId));
        }

        return states;
    }

    private CoachedActivityState transformWarmup(PersonalizedSessionWarmup warmup, int segmentId, int sportId) {
        return new CoachedActivityState(
            stringsProvider.getPersonalizedExcerciceStrings().getWarmUp(),
            warmup.getMetric(),
            transformValue(warmup.getValue(), warmup.getMetric()),
            segmentId,
            0,
            sportId,
            null,
            createWarmUpEvents(warmup, segmentId));
    }

    private List<CoachedActivityState> transformExercise(PersonalizedSessionExercise exercise, int exerciseIndex, int segmentIndex, int sportId) {
        List<CoachedActivityState> states = new ArrayList<>(3);

        // The localized format string receives two ints, the index and the total. A pattern with
        // incompatible conversions makes String.format throw an IllegalFormatException.
        states.add(new CoachedActivityState(
            String.format(stringsProvider.getPersonalizedExcerciceStrings().getExerciseAction(), exerciseIndex, exercise.getRepetition()),
            exercise.getMetric(),
            transformValue(exercise.getAction(), exercise.getMetric()),
            segmentIndex,
            0,
            sportId,
            null,
            Collections.emptyList()));

        states.add(new CoachedActivityState(
            String.format(stringsProvider.getPersonalizedExcerciceStrings().getExerciseRest(), exerciseIndex, exercise.getRepetition()),
            exercise.getMetric(),
            transformValue(exercise.getRest(), exercise.getMetric()),
            segmentIndex,
            1,
            sportId,
            null,
            Collections.emptyList()));
        return states;
    }

    private CoachedActivityState transformRepetition(PersonalizedSessionRepetition repetition, int segmentIndex, int sportId) {
        return new CoachedActivityState(
            stringsProvider.getPersonalizedExcerciceStrings().getExerciseRepetitionRest(),
            repetition.getMetric(),
            transformValue(repetition.getRest(), repetition.getMetric()),
            segmentIndex,
            0,
            sportId,
            null,
            Collections.emptyList());
    }

    private CoachedActivityState transformRecovery(PersonalizedSessionRecovery recovery, int segmentIndex, int sportId) {
        return new CoachedActivityState(
            stringsProvider.getPersonalizedExcerciceStrings().getRecovery(),
            recovery.getMetric(),
            transformValue(recovery.getValue(), recovery.getMetric()),
            segmentIndex,
            0,
            sportId,
            null,
            Collections.emptyList());
    }

    /**
     * We need to provide values in a correct metric units, or simply 0 for any other metric.
     */
    private int transformValue(int userInput, Metric metric) {
        // A DURATION of 90 becomes 90000. A DISTANCE of 400 stays 400. A null metric makes the
        // switch throw NullPointerException.
        switch (metric) {
            case DURATION:
                return userInput * 1000; //duration input is in seconds, so we need to convert to milliseconds
            case DISTANCE:
                return userInput;
            default:
                return 0;
        }
    }

    private List<CoachingEvent> createWarmUpEvents(PersonalizedSessionWarmup warmup, int segmentId) {
        // The warm-up state gets a single-element list when a cue applies, and an empty list
        // otherwise, never null.
        CoachingEvent event = createEndOfWarmupEvent(warmup, segmentId);
        if (event != null) {
            return Collections.singletonList(event);
        }

        return Collections.emptyList();
    }

    private CoachingEvent createEndOfWarmupEvent(PersonalizedSessionWarmup warmup, int segmentId) {
        // Example: a DURATION warm-up of 300 gives a milestone of (300 - 60) / 300 = 0.8. A value
        // of exactly 60, or any non-duration warm-up, gives no event because the comparison is
        // strict.
        if (warmup.getMetric() == Metric.DURATION && warmup.getValue() > endOfWarmUpMilestone) {
            return new CoachingEvent(
                calculateEventMilestone(warmup.getValue() - endOfWarmUpMilestone, warmup.getValue()), //1 minute before end of warmUp
                stringsProvider.getPersonalizedExcerciceStrings().getEndOfWarmUp(),
                CoachingEventType.TEXT,
                segmentId);
        }

        return null;
    }

    /**
     * The cast forces floating-point division. Without it, 240 / 300 would truncate to 0.
     * totalValue is above 60 whenever this is called, so it is never zero.
     */
    private double calculateEventMilestone(int partValue, int totalValue) {
        //milestone is a fraction of the total value
        return (double) partValue / totalValue;
    }
}
