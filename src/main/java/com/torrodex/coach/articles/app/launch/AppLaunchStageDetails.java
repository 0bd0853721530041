/*
 * Holds one launch stage's timing: a start timestamp, start and end times, and an optional screen
 * name, all in microseconds. The duration is derived rather than stored. Equality and hashing
 * cover all four fields, so two stages with the same numbers and name are interchangeable as keys.
 * The extra constructor follows the Kotlin default-argument pattern: a bitmask picks which
 * arguments fall back to 0 or null.
 */
package com.torrodex.coach.articles.app.launch;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AppLaunchStageDetails {
    private long startTimeStampMicro;
    private long startTimeMicro;
    private long endTimeMicro;
    private String screenName;

    /**
     * End minus start: a start of 1_000 and an end of 4_500 give 3_500. Before an end is set,
     * endTimeMicro is still 0, so any positive start gives a negative result.
     */
    public final long getDurationMicro() {
        return this.endTimeMicro - this.startTimeMicro;
    }

    public final void setEndTimeMicro(long endTimeMicro) {
        this.endTimeMicro = endTimeMicro;
    }

    public final long getEndTimeMicro() {
        return this.endTimeMicro;
    }

    public final void setStartTimeMicro(long startTimeMicro) {
        this.startTimeMicro = startTimeMicro;
    }

    public final void setStartTimeStampMicro(long startTimeStampMicro) {
        this.startTimeStampMicro = startTimeStampMicro;
    }

    @Override
    public boolean equals(Object other) {
        // The same reference returns true at once. Otherwise the type is checked first, then each
        // field in turn, and the first mismatch returns false.
        if (this != other) {
            if (!(other instanceof AppLaunchStageDetails)) {
                return false;
            }

            AppLaunchStageDetails details = (AppLaunchStageDetails) other;
            if (this.startTimeStampMicro != details.startTimeStampMicro) {
                return false;
            }

            if (this.startTimeMicro != details.startTimeMicro) {
                return false;
            }

            // Intrinsics.areEqual treats two null screen names as equal, so a missing name never
            // throws here.
            return this.endTimeMicro == details.endTimeMicro
                    && Intrinsics.areEqual(this.screenName, details.screenName);
        }

        return true;
    }

    public final long getStartTimeMicro() {
        return this.startTimeMicro;
    }

    public final long getStartTimeStampMicro() {
        return this.startTimeStampMicro;
    }

    @Override
    public int hashCode() {
        int startTimeStampHash = Long.hashCode(this.startTimeStampMicro);
        int startTimeHash = Long.hashCode(this.startTimeMicro);
        int endTimeHash = Long.hashCode(this.endTimeMicro);
        int screenNameHash = this.screenName == null ? 0 : this.screenName.hashCode();
        // Uses the usual 31-multiplier fold over the same four fields that equals compares, so
        // equal objects hash alike. A null screen name contributes 0.
        return ((startTimeStampHash * 31 + startTimeHash) * 31 + endTimeHash) * 31 + screenNameHash;
    }

    @Override
    public String toString() {
        return "AppLaunchStageDetails("
                + "stageStartTimeStampMicro="
                + this.startTimeStampMicro
                + ", stageStartTimeMicro="
                + this.startTimeMicro
                + ", stageEndTimeMicro="
                + this.endTimeMicro
                + ", stageScreenName="
                + this.screenName
                + ")";
    }

    public AppLaunchStageDetails(long startTimeStampMicro, long startTimeMicro, long endTimeMicro, String screenName) {
        this.startTimeStampMicro = startTimeStampMicro;
        this.startTimeMicro = startTimeMicro;
        this.endTimeMicro = endTimeMicro;
        this.screenName = screenName;
    }

    public AppLaunchStageDetails() {
        // Mask 15 sets bits 1, 2, 4 and 8, so every argument is replaced by its default: three
        // zeros and a null name.
        this(0, 0, 0, null, 15, null);
    }

    /**
     * Bit 1 zeroes the timestamp, bit 2 the start, bit 4 the end and bit 8 nulls the name; for
     * example, mask 6 keeps the given timestamp and name but zeroes start and end. The marker is
     * never read and only keeps this signature apart from the four-argument one.
     */
    public AppLaunchStageDetails(long startTimeStampMicro, long startTimeMicro, long endTimeMicro,
                                 String screenName, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? 0L : startTimeStampMicro, (mask & 2) != 0 ? 0L : startTimeMicro, (mask & 4) != 0 ? 0L : endTimeMicro, (mask & 8) != 0 ? null : screenName);
    }
}
