/*
 * Zero-argument factory that builds a new DiagnosticsAvailabilityImpl on every invoke;
 * ModuleRegistry wraps it lazily so it runs once.
 */
package com.torrodex.coach.articles.providers2;

import com.torrodex.coach.articles.crashdiagnostics.DiagnosticsAvailability;
import com.torrodex.coach.articles.crashdiagnostics.DiagnosticsAvailabilityImpl;
import com.torrodex.coach.articles.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class CacheFactory extends Lambda implements Function0<DiagnosticsAvailability> {
    public static final CacheFactory INSTANCE = new CacheFactory();

    CacheFactory() {
        // Arity 0 tells Lambda this matches Function0.
        super(0);
    }

    @Override
    public final DiagnosticsAvailabilityImpl invoke() {
        return new DiagnosticsAvailabilityImpl();
    }
}
