/*
 * Turns a whole trace dump into a thread snapshot. ThreadBlockStream splits the stream into
 * blocks, and BlankStringPredicate and ThreadBlockFactory are applied through sequence helpers.
 * Each resulting ThreadBlockParser is added, in iteration order, to a ThreadsSnapshotBuilder, and
 * the builder's build() result is returned. parseTrace uses the default limits of 200 threads and
 * 100 frames.
 */
package com.torrodex.coach.articles.bganr;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import kotlin.sequences.SequencesKt;

import java.io.InputStream;
import java.util.Iterator;

import org.json.JSONException;

public final class TraceStreamParser {
    // Bits 8 and 16 of the mask select the default thread and frame limits.
    public static Pair parseTraceLimitedDefaults(TraceStreamParser traceStreamParser, InputStream traceStream, String message, String exception, int maxThreads, int maxStackFrames, int mask, Object obj) throws JSONException {
        if ((mask & 8) != 0) {
            maxThreads = 200;
        }
        if ((mask & 16) != 0) {
            maxStackFrames = 100;
        }
        return traceStreamParser.parseTraceLimited(traceStream, message, exception, maxThreads, maxStackFrames);
    }

    public final Pair parseTrace(InputStream traceStream, String message, String exception) throws JSONException {
        Intrinsics.checkNotNullParameter(traceStream, "traceStream");
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(exception, "exception");
        // Mask 24 is 8 plus 16, so both defaults replace the zeros passed here: 200 threads and
        // 100 frames.
        return parseTraceLimitedDefaults(this, traceStream, message, exception, 0, 0, 24, null);
    }

    public final Pair parseTraceLimited(InputStream traceStream, String message, String exception, int maxThreads, int maxStackFrames) throws JSONException {
        Intrinsics.checkNotNullParameter(traceStream, "traceStream");
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(exception, "exception");
        // The limits, message and exception all go to the builder; nothing in this method counts
        // threads.
        ThreadsSnapshotBuilder builder = new ThreadsSnapshotBuilder(maxThreads, maxStackFrames, message, exception);
        Iterator iterator = SequencesKt.F(SequencesKt.v(new ThreadBlockStream().readBlocks(traceStream), BlankStringPredicate.INSTANCE), ThreadBlockFactory.INSTANCE).iterator();
        while (iterator.hasNext()) {
            builder.addThread((ThreadBlockParser) iterator.next());
        }
        return builder.build();
    }
}
