package com.torrodex.coach.articles.bganr;

import com.torrodex.coach.articles.functions.l;
import com.torrodex.coach.articles.kotlininternal.v;
import com.torrodex.coach.articles.kotlininternal.x;
import com.torrodex.coach.articles.crashreport.CrashReportKt;
import com.torrodex.coach.articles.core2.l0;
import com.torrodex.coach.articles.core2.t;

import java.io.File;

final class SessionLogger extends x implements l {
    public static final SessionLogger INSTANCE = new SessionLogger();

    SessionLogger() {
        super(1);
    }

    @Override
    public Object invoke(Object pair) {
        logSessionProcessing((t) pair);
        return l0.a;
    }

    /**
     * Logs only the name of the directory in pair.a(). The cast fails with ClassCastException if
     * that slot holds anything but a File.
     */
    public final void logSessionProcessing(t pair) {
        v.h(pair, "$dstr$directory$_u24__u24");
        CrashReportKt.logDebug(v.o("BG ANRs-> Processing session ", ((File) pair.a()).getName()));
    }
}
