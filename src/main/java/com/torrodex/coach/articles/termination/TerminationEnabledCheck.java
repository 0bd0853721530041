/*
 * Zero-argument function that reports whether the termination toggle in FeatureToggles is on, read
 * fresh on each invoke.
 */
package com.torrodex.coach.articles.termination;

import kotlin.jvm.internal.Lambda;
import com.torrodex.coach.articles.functions.Function0;
import com.torrodex.coach.articles.toggles.FeatureToggles;

final class TerminationEnabledCheck extends Lambda implements Function0 {
    /**
     * Stateless, so a single shared instance is reused wherever this check is needed.
     */
    public static final TerminationEnabledCheck INSTANCE = new TerminationEnabledCheck();

    TerminationEnabledCheck() {
        // The argument is the function's arity: zero parameters.
        super(0);
    }

    @Override // com.torrodex.coach.articles.functions.Function0
    public final Boolean invoke() {
        return Boolean.valueOf(FeatureToggles.Companion.getTerminationToggle().isEnabled());
    }
}
