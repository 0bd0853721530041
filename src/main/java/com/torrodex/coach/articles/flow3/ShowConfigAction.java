/*
 * Stores an ActivityFlow and a PreviewItem, and on invocation hands both to
 * ActivityFlow.showConfig; ShowDialogAction builds one as the follow-up it passes to showDialog.
 */
package com.torrodex.coach.articles.flow3;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import com.torrodex.coach.articles.preview.PreviewItem;

final class ShowConfigAction extends Lambda implements Function0 {
    final ActivityFlow owner;
    final PreviewItem config;

    ShowConfigAction(ActivityFlow owner, PreviewItem config) {
        super(0);
        this.owner = owner;
        this.config = config;
    }

    public final void run() {
        ActivityFlow.showConfig(this.owner, this.config);
    }

    @Override
    public Object invoke() {
        // Returns Unit.INSTANCE so the Function0 contract gets a value; the work happens in run.
        run();
        return Unit.INSTANCE;
    }
}
