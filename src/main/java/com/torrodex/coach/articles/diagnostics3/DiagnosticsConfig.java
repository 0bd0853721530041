/*
 * Singleton that holds two fixed key/default pairs for diagnostics. One is a crash-diagnostics
 * availability flag that defaults to true, and the other is an exit-info time baseline that
 * defaults to -1.
 */
package com.torrodex.coach.articles.diagnostics3;

import kotlin.Pair;
import kotlin.TuplesKt;

public final class DiagnosticsConfig {
    public static final DiagnosticsConfig INSTANCE;
    private static final Pair crashDiagnosticsAvailable;
    private static final Pair osExitInfoTimeBaseline;

    private DiagnosticsConfig() {
    }

    public final Pair getCrashDiagnosticsAvailable() {
        return crashDiagnosticsAvailable;
    }

    public final Pair getOsExitInfoTimeBaseline() {
        return osExitInfoTimeBaseline;
    }

    static {
        DiagnosticsConfig instance = new DiagnosticsConfig();
        INSTANCE = instance;
        crashDiagnosticsAvailable = TuplesKt.to("is_crash_diagnostics_available", Boolean.TRUE);
        // -1L boxes to a Long, so the second value of this pair is a Long and not an Integer.
        osExitInfoTimeBaseline = new Pair<>("os_exit_info_time_baseline", -1L);
    }
}
