/*
 * Registers a feature named "termination" whose enabled state is decided by the shared
 * TerminationEnabledCheck function. The registry evaluates that function each time it needs the
 * state.
 */
package com.torrodex.coach.articles.termination;

import com.torrodex.coach.articles.featureflags.FeatureRegistry;
import com.torrodex.coach.articles.functions.Function0;

public final class TerminationFeature implements FeatureRegistry.Feature {
    private final String name = "termination";
    private final Function0 enabledCheck = TerminationEnabledCheck.INSTANCE;

    @Override
    public Function0 getEnabledCheck() {
        return this.enabledCheck;
    }

    @Override
    public String getName() {
        return this.name;
    }
}
