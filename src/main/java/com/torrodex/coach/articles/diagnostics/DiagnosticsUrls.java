/*
 * Returns the same fixed diagnostics endpoint for every non-null runner, and throws if the runner
 * is null.
 */
package com.torrodex.coach.articles.diagnostics;

import kotlin.jvm.internal.Intrinsics;

public abstract class DiagnosticsUrls {
    public static String getDiagnosticsUrl(DiagnosticsRunner diagnosticsRunner) {
        Intrinsics.checkNotNullParameter(diagnosticsRunner, "this");
        return "https://monitoring.instabug.com/api/sdk/v3/diagnostics";
    }
}
