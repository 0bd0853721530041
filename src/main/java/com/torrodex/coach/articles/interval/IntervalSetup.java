/*
 * Holds the four editable parts of an interval running session (cooldown, work, recovery and
 * rest), each a SettingBase that publishes its step again on every change. apply loads a
 * TrainingSession into all four and keeps it as the baseline. The setters then edit single fields,
 * and buildConfig builds a new TrainingSession from the current state, which hasChanges compares
 * with the baseline. The streams are BehaviorSubjects, so a new subscriber gets the latest step at
 * once; until apply or a setter runs, they hold nothing.
 */
package com.torrodex.coach.articles.interval;

import com.torrodex.coach.articles.availability.SportType;
import com.torrodex.coach.articles.training.ExerciseStep;
import com.torrodex.coach.articles.training.RecoveryStep;
import com.torrodex.coach.articles.training.RepetitionStep;
import com.torrodex.coach.articles.training.SessionType;
import com.torrodex.coach.articles.training.TrainingSession;
import com.torrodex.coach.articles.training.WarmupStep;
import com.torrodex.coach.domain.Metric;
import io.reactivex.Observable;

import java.util.Objects;

import org.joda.time.DateTime;

/**
 *
 * Configuration object handling the various editable fields that make part of an interval session setup.
 *
 * <p>
 * Each field is exposed as its own stream.
 */
public class IntervalSetup {

    private final CooldownSetting cooldown = new CooldownSetting();
    private final WorkSetting work = new WorkSetting();
    private final RecoverySetting recovery = new RecoverySetting();
    private final RestSetting rest = new RestSetting();

    /**
     * Start time in milliseconds, taken from the applied session; it stays 0 until apply, so
     * buildConfig before then uses the epoch.
     */
    private long startTime;

    /**
     * Baseline for hasChanges; null until apply.
     */
    private TrainingSession lastConfig;

    /**
     *
     * Captures current configuration into a training session configuration object.
     */
    public TrainingSession buildConfig() {
        // The end time is DateTime.now() at each call. A disabled cooldown, recovery or rest
        // snapshots to null, while work is always included.
        return new TrainingSession(
                new DateTime(startTime),
                DateTime.now(),
                SportType.RUNNING,
                SessionType.INTERVAL_TRAINING,
                cooldown.snapshot(),
                work.snapshot(),
                recovery.snapshot(),
                rest.snapshot()
        );
    }

    // observable fields

    public Observable<ExerciseStep> getWork() {
        return work.getValue();
    }

    /**
     * getRest returns the RecoveryStep stream and getRecovery the RepetitionStep stream, following
     * the setting classes rather than the step names.
     */
    public Observable<RecoveryStep> getRest() {
        return rest.getValue();
    }

    public Observable<RepetitionStep> getRecovery() {
        return recovery.getValue();
    }

    public Observable<WarmupStep> getCooldown() {
        return cooldown.getValue();
    }

    /**
     * Whether the current configuration differs from the last one applied.
     */
    public boolean hasChanges() {
        // Builds a fresh config on each call; before apply lastConfig is null, so this returns
        // true.
        return !Objects.equals(lastConfig, buildConfig());
    }

    public String apply(TrainingSession session) {
        // Stored as the baseline for hasChanges. Each restore below then publishes its enabled
        // flag and value, so subscribers see the loaded session at once.
        lastConfig = session;
        startTime = session.getStartTime().getMillis();
        // The session's warmup feeds cooldown, its exercise feeds work, its repetition feeds
        // recovery and its recovery feeds rest.
        cooldown.restore(session.getWarmup());
        work.restore(session.getExercise());
        recovery.restore(session.getRepetition());
        rest.restore(session.getRecovery());
        return session.getStartTimeText();
    }

    public Observable<Boolean> getRestEnabled() {
        return rest.getEnabled();
    }

    public Observable<Boolean> getRecoveryEnabled() {
        return recovery.getEnabled();
    }

    public Observable<Boolean> getCooldownEnabled() {
        return cooldown.getEnabled();
    }

    // updaters

    public void setWorkPrimary(int value) {
        // Unit setters reset the values to that unit's defaults unless the unit is unchanged, and
        // the enabled setters update only the enabled streams.
        this.work.setPrimary(value);
    }

    public void setWorkUnit(Metric type) {
        this.work.setUnit(type);
    }

    public void setWorkTertiary(int value) {
        this.work.setTertiary(value);
    }

    public void setWorkSecondary(int value) {
        this.work.setSecondary(value);
    }

    public void setRestEnabled(boolean active) {
        this.rest.setEnabled(active);
    }

    public void setRestUnit(Metric type) {
        this.rest.setUnit(type);
    }

    public void setRestValue(int value) {
        this.rest.setValue(value);
    }

    public void setRecoveryPrimary(int value) {
        this.recovery.setPrimary(value);
    }

    public void setRecoveryEnabled(boolean active) {
        this.recovery.setEnabled(active);
    }

    public void setRecoveryUnit(Metric type) {
        this.recovery.setUnit(type);
    }

    public void setRecoverySecondary(int value) {
        this.recovery.setSecondary(value);
    }

    public void setCooldownEnabled(boolean active) {
        this.cooldown.setEnabled(active);
    }

    public void setCooldownUnit(Metric type) {
        this.cooldown.setUnit(type);
    }

    public void setCooldownValue(int value) {
        this.cooldown.setValue(value);
    }

}
