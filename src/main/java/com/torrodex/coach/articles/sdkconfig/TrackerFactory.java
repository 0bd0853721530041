/*
 * Kotlin lazy initializer that builds the TrackerController for its owning SdkConfigurator from
 * the owner's settings; the owner's synchronized lazy runs it at most once after a successful
 * build.
 */
package com.torrodex.coach.articles.sdkconfig;

import com.torrodex.coach.articles.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class TrackerFactory extends Lambda implements Function0 {
    final SdkConfigurator owner;

    TrackerFactory(SdkConfigurator sdkConfigurator) {
        super(0);
        this.owner = sdkConfigurator;
    }

    @Override
    public final TrackerController invoke() {
        return new TrackerController(SdkConfigurator.getSettings(this.owner));
    }
}
