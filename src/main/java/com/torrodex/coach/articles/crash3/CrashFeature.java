/*
 * Registers crash reporting as a feature under the tag "crash". Whether it is enabled is decided
 * by the shared EnabledCheck instance, which reads the current flag each time it is invoked.
 */
package com.torrodex.coach.articles.crash3;

import com.torrodex.coach.articles.features.FeatureRegistry;
import com.torrodex.coach.articles.functions.Function0;

public final class CrashFeature implements FeatureRegistry.Feature {
    private final Function0 enabledCheck = EnabledCheck.INSTANCE;
    private final String tag = "crash";

    @Override
    public Function0 getEnabledCheck() {
        return this.enabledCheck;
    }

    @Override
    public String getTag() {
        return this.tag;
    }
}
