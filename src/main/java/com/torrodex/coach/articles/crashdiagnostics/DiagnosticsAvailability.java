/*
 * Contract for writing and reading whether crash diagnostics are available.
 */
package com.torrodex.coach.articles.crashdiagnostics;

public interface DiagnosticsAvailability {

    void setAvailable(boolean isAvailable);

    boolean isAvailable();
}
