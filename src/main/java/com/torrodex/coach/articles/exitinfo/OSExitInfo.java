/*
 * Immutable value type for one process exit: a reason code, a timestamp, an importance code and a
 * function that supplies the trace stream. equals compares all four fields, and hashCode combines
 * the same four, so two records are equal only when their trace suppliers are also equal.
 */
package com.torrodex.coach.articles.exitinfo;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class OSExitInfo {
    private final int internalReason;
    private final long timestamp;
    private final int importance;
    private final Function0 traceStream;

    public OSExitInfo(int internalReason, long timestamp, int importance, Function0 traceStream) {
        // Only traceStream is null-checked; it can still return null when called, which readTrace
        // handles.
        Intrinsics.checkNotNullParameter(traceStream, "traceStream");
        this.internalReason = internalReason;
        this.timestamp = timestamp;
        this.importance = importance;
        this.traceStream = traceStream;
    }

    public final int getImportance() {
        return importance;
    }

    public final int getInternalReason() {
        return internalReason;
    }

    public final long getTimestamp() {
        return timestamp;
    }

    public final Function0 getTraceStream() {
        return traceStream;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof OSExitInfo)) {
            return false;
        } else {
            OSExitInfo exitInfo = (OSExitInfo) o;
            if (this.internalReason != exitInfo.internalReason) {
                return false;
            }
            if (this.timestamp != exitInfo.timestamp) {
                return false;
            }
            if (this.importance != exitInfo.importance) {
                return false;
            }

            // areEqual is null-safe, but the supplier equality depends on the supplier object's
            // own equals.
            return Intrinsics.areEqual(this.traceStream, exitInfo.traceStream);
        }
    }

    @Override
    public int hashCode() {
        // Classic 31-multiplier hash with int overflow wrapping. For reason 6, timestamp 0 and
        // importance 100: 6*31+0=186, 186*31=5766, plus 100 is 5866, times 31 is 181846, plus the
        // supplier's hash.
        return (((((this.internalReason * 31 + Long.hashCode(this.timestamp)) * 31) + this.importance) * 31) + this.traceStream.hashCode());
    }

    @Override
    public String toString() {
        return "OSExitInfo(internalReason=" + this.internalReason + ", timestamp=" + this.timestamp + ", importance=" + this.importance + ", traceStream=" + this.traceStream + ")";
    }
}
