package com.torrodex.coach.articles.instabug3;

import com.torrodex.coach.articles.functions.l;
import com.torrodex.coach.articles.kotlininternal.v;
import com.torrodex.coach.articles.kotlininternal.x;
import com.torrodex.coach.articles.v71.o;

/**
 * Stateless, so the single INSTANCE is shared by every filtering call.
 */
final class DiagnosticFrameFilter extends x implements l {
    public static final DiagnosticFrameFilter INSTANCE = new DiagnosticFrameFilter();

    DiagnosticFrameFilter() {
        // Passes 1 to the parent because the filter takes one stack frame.
        super(1);
    }

    /** Accepts frames whose class name does not contain "IBGDiagnostics". */
    public final Boolean isOutsideDiagnostics(StackTraceElement stackTraceElement) {
        v.h(stackTraceElement, "it");
        String className = stackTraceElement.getClassName();
        v.g(className, "it.className");
        return !o.R(className, "IBGDiagnostics", false, 2, (Object) null);
    }

    @Override
    public Object invoke(Object frame) {
        // Entry point for the function. A non-StackTraceElement argument throws
        // ClassCastException.
        return isOutsideDiagnostics((StackTraceElement) frame);
    }
}
