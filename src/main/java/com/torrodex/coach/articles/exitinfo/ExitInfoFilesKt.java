/*
 * Static helpers that test an OSExitInfo by its reason or importance code, and one that reads its
 * trace. Each test compares exactly against one constant.
 */
package com.torrodex.coach.articles.exitinfo;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.io.InputStream;

public abstract class ExitInfoFilesKt {
    public static final boolean isAnr(OSExitInfo exitInfo) {
        Intrinsics.checkNotNullParameter(exitInfo, "<this>");
        // Exact match on reason code 6.
        return exitInfo.getInternalReason() == 6;
    }

    /**
     * Gets a stream from the trace supplier and passes it to action. In the finally block, the
     * stream and any error thrown by action go to kotlin.io.CloseableKt.a, and the error still
     * propagates. Returns true only when the supplier gave a non-null stream. Action does not run
     * when the stream is null, and false is returned.
     */
    public static final boolean readTrace(OSExitInfo exitInfo, Function1 action) {
        Intrinsics.checkNotNullParameter(exitInfo, "<this>");
        Intrinsics.checkNotNullParameter(action, "action");
        InputStream stream = (InputStream) exitInfo.getTraceStream().invoke();
        if (stream != null) {
            Throwable error = null;
            try {
                try {
                    action.invoke(stream);
                } catch (Throwable thrown) {
                    error = thrown;
                    throw thrown;
                }
            } finally {
                kotlin.io.CloseableKt.a(stream, error);
            }
        }
        return stream != null;
    }

    public static final boolean isForeground(OSExitInfo exitInfo) {
        Intrinsics.checkNotNullParameter(exitInfo, "<this>");
        // Exact match on importance 100.
        return exitInfo.getImportance() == 100;
    }

    public static final boolean isForegroundOrVisible(OSExitInfo exitInfo) {
        Intrinsics.checkNotNullParameter(exitInfo, "<this>");
        // Importance 200 passes here but fails isForeground. Matching is exact, so a value like
        // 125 passes neither.
        return isForeground(exitInfo) || exitInfo.getImportance() == 200;
    }

    public static final boolean isExcessive(OSExitInfo exitInfo) {
        Intrinsics.checkNotNullParameter(exitInfo, "<this>");
        // Exact match on reason code 9.
        return exitInfo.getInternalReason() == 9;
    }
}
