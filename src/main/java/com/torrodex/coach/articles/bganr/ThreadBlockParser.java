/*
 * Parses one thread's block from a trace dump into JSON. The header line is matched by a regex for
 * name, priority, tid and state, a "group=" entry gives the thread group, and the frames come from
 * a sequence built fresh on each getFrames call. buildThreadReport emits the thread attributes
 * plus a stack trace capped at a frame limit, together with a dropped-frame count. buildErrorJson
 * wraps the same attributes with an error object holding the full stack trace and a location.
 * isMainThread and isTerminated read a header matcher that is obtained once through the Lazy field
 * and then reused.
 */
package com.torrodex.coach.articles.bganr;

import kotlin.jvm.internal.Ref.IntRef;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.Pair;
import kotlin.Result;
import kotlin.TuplesKt;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;
import kotlin.text.StringsKt;

import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public final class ThreadBlockParser {
    /**
     * Lazy holding the header matcher from ThreadBlockMatcherProvider; the first getValue compiles
     * and matches, and later calls reuse that matcher.
     */
    private final Lazy attrsMatcher;
    /**
     * Raw text of one thread's section of the dump; it is not changed after construction.
     */
    private final String threadBlock;

    public ThreadBlockParser(String threadBlock) {
        Intrinsics.checkNotNullParameter(threadBlock, "threadBlock");
        this.threadBlock = threadBlock;
        this.attrsMatcher = com.torrodex.coach.articles.n41.n.a(new ThreadBlockMatcherProvider(this));
    }

    /**
     * Frames are counted by FrameCounter and kept while WithinLimitFilter sees the count at or
     * below maxStackFrames. Each kept frame's a() text is appended with no separator added here,
     * and the method returns the text together with the dropped count.
     */
    private final Pair buildStackTrace(int maxStackFrames, String descriptionTemplate) {
        IntRef counter = new IntRef();
        StringBuilder stacktraceBuilder = new StringBuilder();
        if (descriptionTemplate != null) {
            stacktraceBuilder.append(descriptionTemplate).append('\n');
        }
        Iterator iterator = SequencesKt.u(SequencesKt.I(getFrames(), new FrameCounter(counter)), new WithinLimitFilter(counter, maxStackFrames)).iterator();
        while (iterator.hasNext()) {
            stacktraceBuilder.append((String) ((Pair) iterator.next()).a());
        }
        // The dropped count is the frame count minus the limit when that is positive, else 0: 130
        // frames against a limit of 100 give 30, while 40 frames give 0. With Integer.MAX_VALUE as
        // the limit it stays 0.
        Integer numValueOf = Integer.valueOf(counter.a - maxStackFrames);
        if (!(numValueOf.intValue() > 0)) {
            numValueOf = null;
        }
        return TuplesKt.to(stacktraceBuilder.toString(), Integer.valueOf(numValueOf == null ? 0 : numValueOf.intValue()));
    }

    // Bit 1 of the mask selects an unlimited frame count, bit 2 drops the header line.
    static Pair buildStackTraceWithDefaults(ThreadBlockParser parser, int maxStackFrames, String descriptionTemplate, int mask, Object obj) {
        // E.g. mask 3 gives buildStackTrace(Integer.MAX_VALUE, null), whatever limit and header
        // were passed.
        return parser.buildStackTrace((mask & 1) != 0 ? Integer.MAX_VALUE : maxStackFrames, (mask & 2) != 0 ? null : descriptionTemplate);
    }

    /**
     * Lets ThreadBlockMatcherProvider reach the private block text.
     */
    public static final String getThreadBlock(ThreadBlockParser parser) {
        return parser.threadBlock;
    }

    private final Matcher getAttrsMatcher() {
        Object value = this.attrsMatcher.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-attrsMatcher>(...)");
        return (Matcher) value;
    }

    private final String getLocation() {
        Pair pair = (Pair) SequencesKt.x(getFrames());
        String location = pair == null ? null : (String) pair.d();
        // The location comes from the d() value of the frame pair that SequencesKt.x returns; if
        // either is null, no location is reported.
        if (location == null) {
            return null;
        }
        // Frames without a line number get -2 when native, otherwise -1.
        return new com.torrodex.coach.articles.v71.k("(.*):(.*)").c(location) ? location : location + ':' + (StringsKt.z(location, "Native Method", true) ? -2 : -1);
    }

    /**
     * Each call builds a new sequence object, so getLocation and buildStackTrace walk the frames
     * independently.
     */
    private final Sequence getFrames() {
        return SequencesKt.b(new ThreadBlockParser$getFrames$1(this, null));
    }

    private final JSONObject buildThreadJson() {
        JSONObject threadJson = new JSONObject();
        // The same header pattern as the lazy matcher, compiled again here and matched anew.
        Pattern pattern = Pattern.compile("^\"(.*)\"(?: daemon)*(?: prio=(\\d+))*(?: tid=(\\d+))*(?: ([a-zA-Z]+))*(?: .*)*", 0);
        Intrinsics.checkNotNullExpressionValue(pattern, "compile(this, flags)");
        Matcher matcher = pattern.matcher(this.threadBlock);
        matcher.find();
        // Each attribute is put only when its group matched. Any exception, such as group() after
        // a failed find, is swallowed and keeps whatever was already put. E.g. the header
        // "\"main\" prio=5 tid=1 Runnable" gives threadName "main", threadId 1, threadPriority 5
        // and threadState "Runnable".
        try {
            Result.a companion = Result.b;
            String strGroup = matcher.group(1);
            if (strGroup != null) {
                threadJson.put("threadName", strGroup);
            }
            String strGroup2 = matcher.group(3);
            if (strGroup2 != null) {
                Number threadId = StringsKt.o(strGroup2);
                if (threadId != null) {
                    threadJson.put("threadId", threadId.longValue());
                }
            }
            String strGroup3 = matcher.group(2);
            if (strGroup3 != null) {
                Number priority = StringsKt.m(strGroup3);
                if (priority != null) {
                    threadJson.put("threadPriority", priority.intValue());
                }
            }
            String strGroup4 = matcher.group(4);
            Result.b(strGroup4 == null ? null : threadJson.put("threadState", strGroup4));
        } catch (Throwable th) {
            Result.a companion2 = Result.b;
            Result.b(com.torrodex.coach.articles.n41.v.a(th));
        }
        // Finds the first group="..." anywhere in the block; the greedy capture runs to the last
        // quote on that line.
        Pattern pattern2 = Pattern.compile("group=\"(.*)\"", 0);
        Intrinsics.checkNotNullExpressionValue(pattern2, "compile(this, flags)");
        Matcher threadGroupMatcher = pattern2.matcher(this.threadBlock);
        threadGroupMatcher.find();
        try {
            String strGroup5 = threadGroupMatcher.group(1);
            JSONObject jSONObject = null;
            if (strGroup5 != null) {
                jSONObject = new JSONObject();
                jSONObject.put("name", strGroup5);
            }
            // org.json removes a key when given a null value, so threadGroup is absent when no
            // group name was captured; a failed match throws here and is swallowed the same way.
            threadJson.put("threadGroup", jSONObject);
            Result.b(jSONObject);
        } catch (Throwable th2) {
            Result.a companion4 = Result.b;
            Result.b(com.torrodex.coach.articles.n41.v.a(th2));
        }
        return threadJson;
    }

    /**
     * Result shape: {"thread": attributes, "error": {"name": message, "exception": exception,
     * "stackTrace": text, "location": optional}}.
     */
    public final JSONObject buildErrorJson(String message, String exception) throws JSONException {
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(exception, "exception");
        JSONObject json = new JSONObject();
        json.put("thread", buildThreadJson());
        JSONObject errorJson = new JSONObject();
        errorJson.put("name", message);
        errorJson.put("exception", exception);
        // Uses every frame, with the exception text as the first line, and stores the pair's c()
        // value.
        errorJson.put("stackTrace", buildStackTrace(Integer.MAX_VALUE, exception).c());
        String location = getLocation();
        if (location != null) {
            errorJson.put("location", location);
        }
        json.put("error", errorJson);
        return json;
    }

    /**
     * isCrashing is always false here, and isMain needs both the main-name match and
     * buildCrashingThread.
     */
    public final JSONObject buildThreadReport(boolean buildCrashingThread, int maxStackFrames) throws JSONException {
        JSONObject report = new JSONObject();
        JSONObject json = buildThreadJson();
        Pair stackTraceResult = buildStackTrace(maxStackFrames, null);
        String stackTrace = (String) stackTraceResult.a();
        int droppedFrames = ((Number) stackTraceResult.b()).intValue();
        // E.g. the main thread with buildCrashingThread set to false gives isMain false.
        json.put("isMain", isMainThread() && buildCrashingThread);
        json.put("isCrashing", false);
        json.put("stackTrace", stackTrace);
        json.put("droppedFrames", droppedFrames);
        report.put("thread", json);
        return report;
    }

    /**
     * Checks header group 1 against "main" through StringsKt.z with true; a null name or any
     * failure, such as no header match, yields false.
     */
    public final boolean isMainThread() {
        Matcher attrsMatcher = getAttrsMatcher();
        Object result;
        try {
            Result.a companion = Result.b;
            String strGroup = attrsMatcher.group(1);
            result = Result.b(strGroup == null ? false : StringsKt.z(strGroup, "main", true));
        } catch (Throwable th) {
            Result.a companion2 = Result.b;
            result = Result.b(com.torrodex.coach.articles.n41.v.a(th));
        }
        return (Boolean) (Result.e(result) != null ? Boolean.FALSE : result);
    }

    /**
     * Works like isMainThread but checks the state word in group 4 against "TERMINATED".
     */
    public final boolean isTerminated() {
        Matcher attrsMatcher = getAttrsMatcher();
        Object result;
        try {
            Result.a companion = Result.b;
            String strGroup = attrsMatcher.group(4);
            result = Result.b(strGroup == null ? false : StringsKt.z(strGroup, Thread.State.TERMINATED.name(), true));
        } catch (Throwable th) {
            Result.a companion2 = Result.b;
            result = Result.b(com.torrodex.coach.articles.n41.v.a(th));
        }
        return (Boolean) (Result.e(result) != null ? Boolean.FALSE : result);
    }
}
