package com.torrodex.coach.articles.instabug3;

import com.torrodex.coach.articles.kotlininternal.v;
import com.torrodex.coach.articles.collections2.l;
import com.torrodex.coach.articles.u71.k;
import com.torrodex.coach.articles.u71.n;
import com.torrodex.coach.articles.v71.o;

import java.util.Iterator;

public abstract class StackTraceUtils {
    /**
     * Matches on the class name alone, checked against "com.instabug".
     */
    private static final boolean isInstabugFrame(StackTraceElement stackTraceElement) {
        String className = stackTraceElement.getClassName();
        v.g(className, "element.className");
        return o.M(className, "com.instabug", false, 2, (Object) null);
    }

    public static final boolean hasInstabugFrame(StackTraceElement[] stackTraceElementArr) {
        k sequence;
        StackTraceElement stackTraceElement = null;
        // A null or empty array counts as having no frames, so the result is false.
        if (!(stackTraceElementArr == null || stackTraceElementArr.length != 0)) {
            stackTraceElementArr = null;
        }
        if (stackTraceElementArr != null) {
            k frames = l.D(stackTraceElementArr);
            if (!(frames == null || (sequence = n.w(frames)) == null)) {
                Iterator it = sequence.iterator();
                // Stops at the first matching frame, because only whether one exists is returned.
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

    /**
     * Like hasInstabugFrame, except that frames from classes containing "IBGDiagnostics" are
     * removed first. The rest then passes through n.q with 1 before the search.
     */
    public static final boolean hasInstabugFrameAfterFilter(StackTraceElement[] stackTraceElementArr) {
        k sequence;
        k filtered;
        k remaining;
        StackTraceElement stackTraceElement = null;
        if (!(stackTraceElementArr == null || stackTraceElementArr.length != 0)) {
            stackTraceElementArr = null;
        }
        if (stackTraceElementArr != null) {
            k frames = l.D(stackTraceElementArr);
            // If any step yields null, no search happens and the result is false.
            if (!(frames == null || (sequence = n.w(frames)) == null || (filtered = n.r(sequence, DiagnosticFrameFilter.INSTANCE)) == null || (remaining = n.q(filtered, 1)) == null)) {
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
