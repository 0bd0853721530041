/*
 * Immutable description of one training session: a start and end time, a sport, a session type and
 * up to four steps (warmup, exercise, repetition, recovery). createDefault builds a running
 * interval session whose repetition step is null, so readers of the getters and toString have to
 * handle missing steps. Equality and hashing cover sport, start time and the four steps, but not
 * end time or session type, so two sessions that differ only in those two fields are equal.
 */
package com.torrodex.coach.articles.training;

import com.torrodex.coach.articles.availability.SportType;
import com.torrodex.coach.domain.Metric;

import java.util.Objects;

import org.joda.time.DateTime;

public class TrainingSession {
    private final DateTime startTime;   // session start time
    private final DateTime endTime;     // session end time
    private final SportType sport;      // sport selected
    private final SessionType sessionType;  // session type chosen
    private final WarmupStep warmup;    // warmup step
    private final ExerciseStep exercise;    // exercise part
    private final RepetitionStep repetition;    // how the repetitions are configured
    private final RecoveryStep recovery;    // recovery step

    public TrainingSession(DateTime startTime, DateTime endTime, SportType sport, SessionType sessionType, WarmupStep warmup, ExerciseStep exercise, RepetitionStep repetition, RecoveryStep recovery) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.sport = sport;
        this.sessionType = sessionType;
        this.warmup = warmup;
        this.exercise = exercise;
        this.repetition = repetition;
        this.recovery = recovery;
    }

    /**
     * The two times come from separate DateTime.now() calls, so the end may be a few milliseconds
     * after the start. All steps use DURATION: a warmup of 1200, an exercise with action 30, 30
     * repetitions and rest 10, and a recovery of 600.
     */
    public static TrainingSession createDefault() {
        return new TrainingSession(
                DateTime.now(),
                DateTime.now(),
                SportType.RUNNING,
                SessionType.INTERVAL_TRAINING,
                new WarmupStep(Metric.DURATION, 1200),
                new ExerciseStep(Metric.DURATION, 30, 30, 10),
                null,
                new RecoveryStep(Metric.DURATION, 600)
        );
    }

    public SportType getSport() {
        return sport;
    }

    public DateTime getStartTime() {
        return startTime;
    }

    public ExerciseStep getExercise() { return exercise; }

    /**
     * Uses Joda's default DateTime.toString, which gives ISO 8601 text including the zone offset.
     */
    public String getStartTimeText() {
        return startTime.toString();
    }

    public DateTime getEndTime() {
        return endTime;
    }

    public RecoveryStep getRecovery() {
        return recovery;
    }

    public RepetitionStep getRepetition() {
        return repetition;
    }

    public SessionType getSessionType() {
        return sessionType;
    }

    public WarmupStep getWarmup() {
        return warmup;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof TrainingSession)) {
            return false;
        }
        TrainingSession toCompare = (TrainingSession) obj;
        // Sport is compared with ==, and the other fields go through Objects.equals, so a null
        // step equals only another null step.
        return sport == toCompare.sport &&
                Objects.equals(startTime, toCompare.startTime) &&
                Objects.equals(warmup, toCompare.warmup) &&
                Objects.equals(exercise, toCompare.exercise) &&
                Objects.equals(repetition, toCompare.repetition) &&
                Objects.equals(recovery, toCompare.recovery);

    }

    @Override
    public int hashCode() {
        // Hashes the same six fields that equals compares, which keeps equal sessions in the same
        // hash bucket.
        return Objects.hash(sport, startTime, warmup, exercise, repetition, recovery);
    }

    @Override
    public String toString() {
        // Starts with the start time, then appends each step block in a fixed order. Warmup,
        // repetition and recovery are skipped when null, but exercise is appended without a check,
        // so it must be non-null here.
        StringBuilder result = new StringBuilder(
        getStartTimeText() + "\n");
        if (warmup != null) { result.append(warmup.toString()); }
        result.append(exercise.toString());
        if (repetition != null) { result.append(repetition.toString()); }
        if (recovery != null) { result.append(recovery.toString()); }
        return result.toString();
    }

}
