/*
 * Kotlin constructor reference that turns an int internal reason into an hq0.a event. It can
 * therefore be passed wherever a one-argument function is expected, and each call builds the event
 * through DiagnosticsModule.createEvent.
 */
package com.torrodex.coach.articles.diagnostics3;

import kotlin.jvm.functions.Function1;

final class OsExitReasonFactory extends com.torrodex.coach.articles.b51.a implements Function1 {
    public static final OsExitReasonFactory INSTANCE = new OsExitReasonFactory();

    OsExitReasonFactory() {
        super(1, com.torrodex.coach.articles.hq0.a.class, "<init>", "<init>(ILcom/instabug/commons/diagnostics/event/CalibrationDiagnosticEvent$OSExitReasonMapper;)V", 0);
    }

    public final com.torrodex.coach.articles.hq0.a create(int internalReason) {
        return DiagnosticsModule.createEvent(internalReason);
    }

    @Override
    public Object invoke(Object value) {
        // The argument arrives boxed, so it is read as a Number and unboxed. A value that is not a
        // Number throws ClassCastException.
        return this.create(((Number) value).intValue());
    }
}
