/*
 * Single-argument function object used as a predicate over stack frames. invoke casts its argument
 * to StackTraceElement and returns isOutsideDiagnostics' Boolean, which comes from testing the
 * class name against "IBGDiagnostics". StackTraceUtils passes the shared INSTANCE to its frame
 * filter.
 */
package com.torrodex.coach.articles.instabug3;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

final class DiagnosticFrameFilter extends Lambda implements Function1 {
    public static final DiagnosticFrameFilter INSTANCE = new DiagnosticFrameFilter();

    DiagnosticFrameFilter() {
        // Arity 1 for the Lambda base, matching invoke's single argument.
        super(1);
    }

    /** Accepts frames whose class name does not contain "IBGDiagnostics". */
    public final Boolean isOutsideDiagnostics(StackTraceElement stackTraceElement) {
        Intrinsics.checkNotNullParameter(stackTraceElement, "it");
        String className = stackTraceElement.getClassName();
        Intrinsics.checkNotNullExpressionValue(className, "it.className");
        return !StringsKt.R(className, "IBGDiagnostics", false, 2, (Object) null);
    }

    @Override
    public Object invoke(Object frame) {
        return isOutsideDiagnostics((StackTraceElement) frame);
    }
}
