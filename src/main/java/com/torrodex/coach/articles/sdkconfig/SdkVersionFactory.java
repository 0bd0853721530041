/*
 * Kotlin lazy initializer that builds the SdkVersionController for its owning SdkConfigurator from
 * the owner's settings; the owner's synchronized lazy runs it at most once after a successful
 * build.
 */
package com.torrodex.coach.articles.sdkconfig;

import com.torrodex.coach.articles.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class SdkVersionFactory extends Lambda implements Function0 {
    final SdkConfigurator owner;

    SdkVersionFactory(SdkConfigurator sdkConfigurator) {
        super(0);
        this.owner = sdkConfigurator;
    }

    @Override
    public final SdkVersionController invoke() {
        return new SdkVersionController(SdkConfigurator.getSettings(this.owner));
    }
}
