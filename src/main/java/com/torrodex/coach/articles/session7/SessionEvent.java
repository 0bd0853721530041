/*
 * Base type for session start, stop and end events, each carrying a timestamp in microseconds and
 * a nanoTime reading. The subclasses pass mask 3 to the masked constructor, so both values are
 * read from TimeUtils when the event is created. toString names the event by its concrete
 * subclass.
 */
package com.torrodex.coach.articles.session7;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.NoWhenBranchMatchedException;
import com.instabug.library.util.TimeUtils;

import org.jetbrains.annotations.NotNull;

public abstract class SessionEvent {
    private final long timestampMicros;
    private final long nanoTime;

    /**
     * Stores both values as given without reading the clock; the marker is ignored.
     */
    public SessionEvent(long timestampMicros, long nanoTime, DefaultConstructorMarker marker) {
        this(timestampMicros, nanoTime);
    }

    public final long getNanoTime() {
        return this.nanoTime;
    }

    public final long getTimestampMicros() {
        return this.timestampMicros;
    }

    @NotNull
    public String toString() {
        String name;
        if (this instanceof SessionStartEvent) {
            name = "Start";
        } else if (this instanceof SessionStopEvent) {
            name = "Stop";
        } else {
            // Any subclass other than the three known ones makes toString throw
            // NoWhenBranchMatchedException.
            if (!(this instanceof SessionEndEvent)) {
                throw new NoWhenBranchMatchedException();
            }

            name = "End";
        }

        return name;
    }

    private SessionEvent(long timestampMicros, long nanoTime) {
        this.timestampMicros = timestampMicros;
        this.nanoTime = nanoTime;
    }

    // Bits 0 and 1 of the mask replace the arguments with the current clock values.
    public SessionEvent(long timestampMicros, long nanoTime, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? TimeUtils.currentTimeStampMicroSeconds() : timestampMicros,
                (mask & 2) != 0 ? TimeUtils.nanoTime() : nanoTime);
    }

}
