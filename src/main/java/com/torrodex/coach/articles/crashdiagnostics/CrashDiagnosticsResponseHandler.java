/*
 * Parses a JSON response and, when it holds a crashes.exit_info object, stores that object's
 * enabled flag as the crash-diagnostics availability in the module registry cache. Parsing and
 * lookups run inside a try, and any throwable becomes a failed Result. A normal run becomes a
 * successful Result. Either Result is then handed to the failure logger.
 */
package com.torrodex.coach.articles.crashdiagnostics;

import com.torrodex.coach.articles.crashreport.CrashReportKt;
import kotlin.Unit;
import kotlin.Result;
import kotlin.ResultKt;
import com.torrodex.coach.articles.providers2.ModuleRegistry;
import com.torrodex.coach.articles.reporting.Reporter;

import org.json.JSONObject;

public final class CrashDiagnosticsResponseHandler implements Reporter {

    private final void setCrashDiagnosticsEnabled(boolean isEnabled) {
        ModuleRegistry.getCache().setAvailable(isEnabled);
    }

    @Override
    public void report(String res) {
        // A null response returns at once, so nothing is stored or logged.
        if (res == null) { return; }
        Object resultObj = null;
        try {
            Result.a companion = Result.b;
            JSONObject jsonObj = new JSONObject(res);
            JSONObject crashes = jsonObj.optJSONObject("crashes");
            if (crashes != null) {
                JSONObject exitInfo = crashes.optJSONObject("exit_info");
                if (exitInfo != null) {
                    // optBoolean gives false when enabled is absent or not a boolean, so such an
                    // exit_info turns availability off; a missing crashes or exit_info leaves the
                    // stored value untouched.
                    setCrashDiagnosticsEnabled(Boolean.valueOf(exitInfo.optBoolean("enabled")));
                }
            }
            resultObj = Result.b(Unit.INSTANCE);
        } catch (Throwable th) {
            Result.a companion = Result.b;
            resultObj = Result.b(ResultKt.a(th));
        }

        // Runs on both paths, with the wrapped Result and a message describing the parse.
        CrashReportKt.logFailure(resultObj, "Something went wrong parsing crash diagnostics response", false, 2, null);
    }

    /**
     * Nothing is buffered here, so flush has no work.
     */
    @Override
    public void flush() {

    }
}
