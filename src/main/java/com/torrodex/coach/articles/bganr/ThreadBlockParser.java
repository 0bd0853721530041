package com.torrodex.coach.articles.bganr;

import com.torrodex.coach.articles.kotlininternal.o0;
import com.torrodex.coach.articles.kotlininternal.v;
import com.torrodex.coach.articles.core2.m;
import com.torrodex.coach.articles.core2.t;
import com.torrodex.coach.articles.core2.u;
import com.torrodex.coach.articles.core2.z;
import com.torrodex.coach.articles.u71.k;
import com.torrodex.coach.articles.u71.n;
import com.torrodex.coach.articles.v71.o;

import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns one thread block of a trace dump into JSON. Header attributes for isMainThread and
 * isTerminated come from the matcher held in attrsMatcher.
 */
public final class ThreadBlockParser {
    private final m attrsMatcher;
    private final String threadBlock;

    public ThreadBlockParser(String threadBlock) {
        v.h(threadBlock, "threadBlock");
        this.threadBlock = threadBlock;
        this.attrsMatcher = com.torrodex.coach.articles.n41.n.a(new ThreadBlockMatcherProvider(this));
    }

    /**
     * Returns the trace text and counter minus maxStackFrames, floored at 0. A counter of 130 with
     * a limit of 100 gives 30, and a counter of 90 gives 0.
     */
    private final t buildStackTrace(int maxStackFrames, String descriptionTemplate) {
        o0 counter = new o0();
        StringBuilder stacktraceBuilder = new StringBuilder();
        // When given, the template becomes the first line, ahead of any frame.
        if (descriptionTemplate != null) {
            stacktraceBuilder.append(descriptionTemplate).append('\n');
        }
        Iterator iterator = n.u(n.I(getFrames(), new FrameCounter(counter)), new WithinLimitFilter(counter, maxStackFrames)).iterator();
        while (iterator.hasNext()) {
            // No separator is added between frames here.
            stacktraceBuilder.append((String) ((t) iterator.next()).a());
        }
        Integer numValueOf = Integer.valueOf(counter.a - maxStackFrames);
        if (!(numValueOf.intValue() > 0)) {
            numValueOf = null;
        }
        return z.a(stacktraceBuilder.toString(), Integer.valueOf(numValueOf == null ? 0 : numValueOf.intValue()));
    }

    // Bit 1 of the mask selects an unlimited frame count, bit 2 drops the header line.
    static t buildStackTraceWithDefaults(ThreadBlockParser parser, int maxStackFrames, String descriptionTemplate, int mask, Object obj) {
        return parser.buildStackTrace((mask & 1) != 0 ? Integer.MAX_VALUE : maxStackFrames, (mask & 2) != 0 ? null : descriptionTemplate);
    }

    public static final String getThreadBlock(ThreadBlockParser parser) {
        return parser.threadBlock;
    }

    private final Matcher getAttrsMatcher() {
        Object value = this.attrsMatcher.getValue();
        v.g(value, "<get-attrsMatcher>(...)");
        return (Matcher) value;
    }

    /**
     * Reads only the first frame. Returns null when there are no frames or that frame has no
     * location.
     */
    private final String getLocation() {
        t pair = (t) n.x(getFrames());
        String location = pair == null ? null : (String) pair.d();
        if (location == null) {
            return null;
        }
        // Frames without a line number get -2 when native, otherwise -1.
        return new com.torrodex.coach.articles.v71.k("(.*):(.*)").c(location) ? location : location + ':' + (o.z(location, "Native Method", true) ? -2 : -1);
    }

    /**
     * Each call creates a new ThreadBlockParser$getFrames$1 instance, so no frame state is shared
     * between callers.
     */
    private final k getFrames() {
        return n.b(new ThreadBlockParser$getFrames$1(this, null));
    }

    /**
     * Compiles the header pattern again instead of reusing attrsMatcher. Group 1 is the name, 2
     * the priority, 3 the tid, 4 the state.
     */
    private final JSONObject buildThreadJson() {
        JSONObject threadJson = new JSONObject();
        Pattern pattern = Pattern.compile("^\"(.*)\"(?: daemon)*(?: prio=(\\d+))*(?: tid=(\\d+))*(?: ([a-zA-Z]+))*(?: .*)*", 0);
        v.g(pattern, "compile(this, flags)");
        Matcher matcher = pattern.matcher(this.threadBlock);
        matcher.find();
        // Fields are put one at a time, so a failure partway keeps those already added. The catch
        // also covers group() throwing when find() found no header.
        try {
            u.a companion = u.b;
            String strGroup = matcher.group(1);
            if (strGroup != null) {
                threadJson.put("threadName", strGroup);
            }
            String strGroup2 = matcher.group(3);
            if (strGroup2 != null) {
                Number threadId = o.o(strGroup2);
                if (threadId != null) {
                    threadJson.put("threadId", threadId.longValue());
                }
            }
            String strGroup3 = matcher.group(2);
            if (strGroup3 != null) {
                Number priority = o.m(strGroup3);
                if (priority != null) {
                    threadJson.put("threadPriority", priority.intValue());
                }
            }
            String strGroup4 = matcher.group(4);
            u.b(strGroup4 == null ? null : threadJson.put("threadState", strGroup4));
        } catch (Throwable th) {
            u.a companion2 = u.b;
            u.b(com.torrodex.coach.articles.n41.v.a(th));
        }
        Pattern pattern2 = Pattern.compile("group=\"(.*)\"", 0);
        v.g(pattern2, "compile(this, flags)");
        Matcher threadGroupMatcher = pattern2.matcher(this.threadBlock);
        // If no group= text exists, group(1) throws, the catch swallows it, and threadGroup is
        // left out.
        threadGroupMatcher.find();
        try {
            String strGroup5 = threadGroupMatcher.group(1);
            JSONObject jSONObject = null;
            if (strGroup5 != null) {
                jSONObject = new JSONObject();
                jSONObject.put("name", strGroup5);
            }
            // A null jSONObject removes the threadGroup key instead of storing null.
            threadJson.put("threadGroup", jSONObject);
            u.b(jSONObject);
        } catch (Throwable th2) {
            u.a companion4 = u.b;
            u.b(com.torrodex.coach.articles.n41.v.a(th2));
        }
        return threadJson;
    }

    /**
     * Describes the crashing thread. The trace has no frame limit and starts with the exception
     * text as its first line.
     */
    public final JSONObject buildErrorJson(String message, String exception) throws JSONException {
        v.h(message, "message");
        v.h(exception, "exception");
        JSONObject json = new JSONObject();
        json.put("thread", buildThreadJson());
        JSONObject errorJson = new JSONObject();
        errorJson.put("name", message);
        errorJson.put("exception", exception);
        errorJson.put("stackTrace", buildStackTrace(Integer.MAX_VALUE, exception).c());
        String location = getLocation();
        if (location != null) {
            errorJson.put("location", location);
        }
        json.put("error", errorJson);
        return json;
    }

    /**
     * Describes one thread of the dump. isMain needs both a main-named thread and
     * buildCrashingThread, isCrashing is always false, and droppedFrames counts frames past
     * maxStackFrames.
     */
    public final JSONObject buildThreadReport(boolean buildCrashingThread, int maxStackFrames) throws JSONException {
        JSONObject report = new JSONObject();
        JSONObject json = buildThreadJson();
        t stackTraceResult = buildStackTrace(maxStackFrames, null);
        String stackTrace = (String) stackTraceResult.a();
        int droppedFrames = ((Number) stackTraceResult.b()).intValue();
        json.put("isMain", isMainThread() && buildCrashingThread);
        json.put("isCrashing", false);
        json.put("stackTrace", stackTrace);
        json.put("droppedFrames", droppedFrames);
        report.put("thread", json);
        return report;
    }

    /**
     * Compares group 1 with "main". Any caught failure, including a header that did not match,
     * gives false.
     */
    public final boolean isMainThread() {
        Matcher attrsMatcher = getAttrsMatcher();
        Object result;
        try {
            u.a companion = u.b;
            String strGroup = attrsMatcher.group(1);
            result = u.b(strGroup == null ? false : o.z(strGroup, "main", true));
        } catch (Throwable th) {
            u.a companion2 = u.b;
            result = u.b(com.torrodex.coach.articles.n41.v.a(th));
        }
        return (Boolean) (u.e(result) != null ? Boolean.FALSE : result);
    }

    /**
     * Compares group 4 with TERMINATED. Any caught failure gives false.
     */
    public final boolean isTerminated() {
        Matcher attrsMatcher = getAttrsMatcher();
        Object result;
        try {
            u.a companion = u.b;
            String strGroup = attrsMatcher.group(4);
            result = u.b(strGroup == null ? false : o.z(strGroup, Thread.State.TERMINATED.name(), true));
        } catch (Throwable th) {
            u.a companion2 = u.b;
            result = u.b(com.torrodex.coach.articles.n41.v.a(th));
        }
        return (Boolean) (u.e(result) != null ? Boolean.FALSE : result);
    }
}
