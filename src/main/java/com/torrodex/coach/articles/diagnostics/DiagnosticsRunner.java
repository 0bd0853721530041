/*
 * Starts a diagnostics run and reports its result to the given callback.
 */
package com.torrodex.coach.articles.diagnostics;

public interface DiagnosticsRunner {
    void start(DiagnosticsCallback diagnosticsCallback);
}
