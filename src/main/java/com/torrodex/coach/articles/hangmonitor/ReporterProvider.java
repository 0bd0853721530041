/*
 * Zero-argument lambda that fetches the crash handler from CoreDependencies on every invoke and
 * exposes it only as a Reporter; INSTANCE keeps no state of its own.
 */
package com.torrodex.coach.articles.hangmonitor;

import kotlin.jvm.internal.Lambda;
import com.torrodex.coach.articles.diagnostics2.CoreDependencies;
import com.torrodex.coach.articles.reporting.Reporter;

final class ReporterProvider extends Lambda implements com.torrodex.coach.articles.a51.a {
    public static final ReporterProvider INSTANCE = new ReporterProvider();

    ReporterProvider() {
        super(0);
    }

    @Override
    public final Reporter invoke() {
        return CoreDependencies.INSTANCE.getCrashHandler();
    }
}
