package com.torrodex.coach.articles.diagnostics3;

import com.torrodex.coach.articles.core2.t;
import com.torrodex.coach.articles.core2.z;

public final class DiagnosticsConfig {
    public static final DiagnosticsConfig INSTANCE;
    private static final t crashDiagnosticsAvailable;
    private static final t osExitInfoTimeBaseline;

    private DiagnosticsConfig() {
    }

    public final t getCrashDiagnosticsAvailable() {
        return crashDiagnosticsAvailable;
    }

    public final t getOsExitInfoTimeBaseline() {
        return osExitInfoTimeBaseline;
    }

    static {
        // INSTANCE and both properties are each assigned once, when the class first loads.
        DiagnosticsConfig instance = new DiagnosticsConfig();
        INSTANCE = instance;
        crashDiagnosticsAvailable = z.a("is_crash_diagnostics_available", Boolean.TRUE);
        // Unlike the flag above, the baseline is built directly with a default of -1L.
        osExitInfoTimeBaseline = new t<>("os_exit_info_time_baseline", -1L);
    }
}
