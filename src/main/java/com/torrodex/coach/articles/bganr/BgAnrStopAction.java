/*
 * Task that stops background-ANR collection through the plugin's stopCollection and then clears
 * feature state 3 on the shared controller. BgAnrPlugin.onReset submits it to the task runner.
 */
package com.torrodex.coach.articles.bganr;

import com.torrodex.coach.articles.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

final class BgAnrStopAction extends Lambda implements Function0 {
    final BgAnrPlugin plugin;

    BgAnrStopAction(BgAnrPlugin bgAnrPlugin) {
        super(0);
        this.plugin = bgAnrPlugin;
    }

    public final void run() {
        BgAnrPlugin.access$stopCollection(this.plugin);
        BgAnrDependencies.INSTANCE.getSdkController().clear(3);
    }

    @Override // com.torrodex.coach.articles.functions.Function0
    public Object invoke() {
        // This is the Function0 entry point; it returns Unit because the runner's functions must
        // return a value.
        run();
        return Unit.INSTANCE;
    }
}
