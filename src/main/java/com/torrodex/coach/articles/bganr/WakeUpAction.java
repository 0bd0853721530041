/*
 * Task submitted by BgAnrPlugin.onOpen. While the plugin's enabled flag is true, it clears the
 * current session's BG_ANR incidents, starts ANR tracking, and then migrates stored ANRs when a
 * context is available. When the flag is false it does nothing.
 */
package com.torrodex.coach.articles.bganr;

import android.content.Context;

import com.torrodex.coach.articles.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

final class WakeUpAction extends Lambda implements Function0 {
    final BgAnrPlugin plugin;

    WakeUpAction(BgAnrPlugin bgAnrPlugin) {
        super(0);
        this.plugin = bgAnrPlugin;
    }

    public final void wakeUp() {
        if (BgAnrPlugin.access$isEnabled(this.plugin)) {
            // Follows the same order as the enable branch of applyFeatureState, but does not start
            // feature state 3 afterwards.
            BgAnrPlugin.access$markCurrentSession(this.plugin);
            BgAnrPlugin.access$startAnrMonitoring(this.plugin);
            Context sdkContext = BgAnrDependencies.INSTANCE.getSdkContext();
            // With no context available yet, migration is skipped on this wake-up, but tracking
            // has already been started.
            if (sdkContext != null) {
                BgAnrPlugin.access$migrateWith(this.plugin, sdkContext);
            }
        }
    }

    @Override // com.torrodex.coach.articles.functions.Function0
    public Object invoke() {
        wakeUp();
        return Unit.INSTANCE;
    }
}
