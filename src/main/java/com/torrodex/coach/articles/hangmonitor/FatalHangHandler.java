/*
 * One-argument callback that takes a FatalHangReport, stores it through the diagnostics repository
 * together with the application context, and then notifies the owning HangMonitor through
 * onFatalHang.
 */
package com.torrodex.coach.articles.hangmonitor;

import kotlin.jvm.functions.Function1;
import com.torrodex.coach.articles.appcontext.AppContextHolder;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.torrodex.coach.articles.diagnostics2.CoreDependencies;
import kotlin.Unit;
import com.torrodex.coach.articles.util2.FatalHangReport;

final class FatalHangHandler extends Lambda implements Function1 {
    final HangMonitor hangMonitor;

    FatalHangHandler(HangMonitor hangMonitor) {
        super(1);
        this.hangMonitor = hangMonitor;
    }

    public final void reportFatalHang(FatalHangReport fatalHang) {
        Intrinsics.checkNotNullParameter(fatalHang, "fatalHang");
        CoreDependencies.INSTANCE.getDiagnosticsRepository().store(fatalHang, AppContextHolder.getAppContext());
        HangMonitor.onFatalHang(this.hangMonitor);
    }

    @Override
    public Object invoke(Object o) {
        // The cast throws ClassCastException for anything other than a FatalHangReport. A null
        // passes the cast but is rejected by the not-null check in reportFatalHang.
        reportFatalHang((FatalHangReport) o);
        return Unit.INSTANCE;
    }
}
