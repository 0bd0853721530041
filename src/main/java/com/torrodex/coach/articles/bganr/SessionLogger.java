/*
 * Singleton side-effect callback that writes one debug line per pair, naming the session directory
 * held in the pair's a() value.
 */
package com.torrodex.coach.articles.bganr;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.torrodex.coach.articles.crashreport.CrashReportKt;
import kotlin.Unit;
import kotlin.Pair;

import java.io.File;

final class SessionLogger extends Lambda implements Function1 {
    public static final SessionLogger INSTANCE = new SessionLogger();

    SessionLogger() {
        super(1);
    }

    @Override
    public Object invoke(Object pair) {
        logSessionProcessing((Pair) pair);
        return Unit.INSTANCE;
    }

    public final void logSessionProcessing(Pair pair) {
        Intrinsics.checkNotNullParameter(pair, "$dstr$directory$_u24__u24");
        // getName keeps only the last path element, so "/cache/sessions/abc" logs "BG ANRs->
        // Processing session abc".
        CrashReportKt.logDebug(Intrinsics.stringPlus("BG ANRs-> Processing session ", ((File) pair.a()).getName()));
    }
}
