package com.torrodex.coach.articles.hangmonitor;

import com.torrodex.coach.articles.functions.l;
import com.torrodex.coach.articles.appcontext.AppContextHolder;
import com.torrodex.coach.articles.kotlininternal.v;
import com.torrodex.coach.articles.kotlininternal.x;
import com.torrodex.coach.articles.diagnostics2.CoreDependencies;
import com.torrodex.coach.articles.core2.l0;
import com.torrodex.coach.articles.util2.FatalHangReport;

final class FatalHangHandler extends x implements l {
    final HangMonitor hangMonitor;

    FatalHangHandler(HangMonitor hangMonitor) {
        super(1);
        this.hangMonitor = hangMonitor;
    }

    /**
     * Stores the report before notifying the monitor, so it is kept even if that notification
     * throws.
     */
    public final void reportFatalHang(FatalHangReport fatalHang) {
        v.h(fatalHang, "fatalHang");
        CoreDependencies.INSTANCE.getDiagnosticsRepository().store(fatalHang, AppContextHolder.getAppContext());
        HangMonitor.onFatalHang(this.hangMonitor);
    }

    @Override
    public Object invoke(Object o) {
        // Unchecked cast: any argument that is not a FatalHangReport throws ClassCastException.
        reportFatalHang((FatalHangReport) o);
        return l0.a;
    }
}
