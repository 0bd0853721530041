/*
 * Stack-trace checks that report whether any frame's class name matches "com.instabug" under
 * isInstabugFrame's StringsKt.M test. Both public methods turn the array into a Sequence through
 * ArraysKt.D and SequencesKt.w, stop at the first matching frame and return true only if one was
 * found. The second method first applies DiagnosticFrameFilter and then a SequencesKt.q step with
 * 1, so which frames it can match depends on those steps.
 */
package com.torrodex.coach.articles.instabug3;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.ArraysKt;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;
import kotlin.text.StringsKt;

import java.util.Iterator;

public abstract class StackTraceUtils {
    private static final boolean isInstabugFrame(StackTraceElement stackTraceElement) {
        String className = stackTraceElement.getClassName();
        Intrinsics.checkNotNullExpressionValue(className, "element.className");
        return StringsKt.M(className, "com.instabug", false, 2, (Object) null);
    }

    public static final boolean hasInstabugFrame(StackTraceElement[] stackTraceElementArr) {
        Sequence sequence;
        StackTraceElement stackTraceElement = null;
        // A zero-length array is replaced by null, so both null and empty input skip the search
        // and return false without calling isInstabugFrame.
        if (!(stackTraceElementArr == null || stackTraceElementArr.length != 0)) {
            stackTraceElementArr = null;
        }
        if (stackTraceElementArr != null) {
            Sequence frames = ArraysKt.D(stackTraceElementArr);
            // Each conversion result is null-checked; a null at any step leaves the found frame
            // null, and the method returns false.
            if (!(frames == null || (sequence = SequencesKt.w(frames)) == null)) {
                Iterator it = sequence.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    StackTraceElement next = (StackTraceElement) it.next();
                    // Stops at the first match, so later frames are not examined.
                    if (isInstabugFrame(next)) {
                        stackTraceElement = next;
                        break;
                    }
                }
            }
        }
        if (stackTraceElement != null) {
            return true;
        }
        return false;
    }

    /**
     * Like hasInstabugFrame, except that frames from classes containing "IBGDiagnostics" are
     * removed first. The rest then passes through SequencesKt.q with 1 before the search.
     */
    public static final boolean hasInstabugFrameAfterFilter(StackTraceElement[] stackTraceElementArr) {
        Sequence sequence;
        Sequence filtered;
        Sequence remaining;
        StackTraceElement stackTraceElement = null;
        if (!(stackTraceElementArr == null || stackTraceElementArr.length != 0)) {
            stackTraceElementArr = null;
        }
        if (stackTraceElementArr != null) {
            Sequence frames = ArraysKt.D(stackTraceElementArr);
            // Frames rejected by DiagnosticFrameFilter are dropped before the search, so such a
            // frame never counts even if isInstabugFrame would accept it.
            if (!(frames == null || (sequence = SequencesKt.w(frames)) == null || (filtered = SequencesKt.r(sequence, DiagnosticFrameFilter.INSTANCE)) == null || (remaining = SequencesKt.q(filtered, 1)) == null)) {
                Iterator it = remaining.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    StackTraceElement next = (StackTraceElement) it.next();
                    if (isInstabugFrame(next)) {
                        stackTraceElement = next;
                        break;
                    }
                }
            }
        }
        if (stackTraceElement != null) {
            return true;
        }
        return false;
    }
}
