/*
 * Turns recorded process-exit information into diagnostic events and stores them, and forwards one
 * kind of SDK core event to a reporter. On a(), it fetches the application context and, if
 * rq0.a.a() is true, passes the baseline pair to aq0.c. Each resulting entry is mapped to its int
 * internal reason, then to an hq0.a event, and each event is added to the gq0.a store. Most of the
 * other callbacks only null-check their argument or do nothing.
 */
package com.torrodex.coach.articles.diagnostics3;

import android.content.Context;

import com.torrodex.coach.articles.exitinfo.j;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import java.util.Iterator;

public final class DiagnosticsModule implements j {
    private static final com.torrodex.coach.articles.hq0.a buildEvent(int internalReason) {
        // The 2 and the trailing null follow Kotlin's default-argument calling form. Bit 1 of the
        // mask marks the second constructor argument as omitted, so its default is used.
        return new com.torrodex.coach.articles.hq0.a(internalReason, null, 2, null);
    }

    private final void reportEvents(Context context) {
        com.torrodex.coach.articles.gq0.a registry = com.torrodex.coach.articles.gq0.a.a_6;
        // When rq0.a.a() is false, the method returns before any exit information is read.
        if (!com.torrodex.coach.articles.rq0.a.a()) {
            return;
        }

        // The list from b() becomes a sequence, and each stage applies the given function: first
        // InternalReasonProperty, giving an int reason, then OsExitReasonFactory, giving an event.
        // Elements are produced only as the loop below pulls them.
        Sequence events = SequencesKt.F(SequencesKt.F(CollectionsKt.d0(new com.torrodex.coach.articles.aq0.c().e(context, DiagnosticsConfig.INSTANCE.getOsExitInfoTimeBaseline()).b()), InternalReasonProperty.INSTANCE), OsExitReasonFactory.INSTANCE);
        com.torrodex.coach.articles.iq0.a store = com.torrodex.coach.articles.gq0.a.d();
        Iterator iterator = events.iterator();

        // Each event is stored on its own. An empty result stores nothing.
        while (iterator.hasNext()) {
            com.torrodex.coach.articles.hq0.b record = (com.torrodex.coach.articles.hq0.b) iterator.next();
            store.a(record);
        }

    }

    private final com.torrodex.coach.articles.cq0.a getReporter() {
        return com.torrodex.coach.articles.gq0.a.a();
    }

    @Override
    public void a(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public void b() {
    }

    @Override
    public void c() {
    }

    public static final com.torrodex.coach.articles.hq0.a createEvent(int internalReason) {
        return buildEvent(internalReason);
    }

    @Override
    public void b(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public void c(com.torrodex.coach.articles.js0.d sdkCoreEvent) {
        Intrinsics.checkNotNullParameter(sdkCoreEvent, "sdkCoreEvent");
        // Only d.f events are forwarded, and it is their b() value that goes to the reporter.
        // Every other event type is ignored.
        if (sdkCoreEvent instanceof com.torrodex.coach.articles.js0.d.f) {
            this.getReporter().a(((com.torrodex.coach.articles.js0.d.f) sdkCoreEvent).b());
        }

    }

    @Override
    public void a() {
        // Nothing is reported while Instabug.getApplicationContext() returns no context.
        Context context = com.instabug.library.Instabug.getApplicationContext();
        if (context != null) {
            this.reportEvents(context);
        }

    }
}
