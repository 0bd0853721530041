/*
 * Zero-argument factory that creates a CrashDiagnosticsResponseHandler as the Reporter that
 * ModuleRegistry caches lazily.
 */
package com.torrodex.coach.articles.providers2;

import com.torrodex.coach.articles.crashdiagnostics.CrashDiagnosticsResponseHandler;
import com.torrodex.coach.articles.functions.Function0;
import kotlin.jvm.internal.Lambda;
import com.torrodex.coach.articles.reporting.Reporter;

final class ConfigFactory extends Lambda implements Function0<Reporter> {
    public static final ConfigFactory INSTANCE = new ConfigFactory();

    ConfigFactory() {
        super(0);
    }

    @Override
    public final CrashDiagnosticsResponseHandler invoke() {
        return new CrashDiagnosticsResponseHandler();
    }
}
