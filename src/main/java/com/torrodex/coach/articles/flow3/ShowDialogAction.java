/*
 * Zero-argument action that asks ActivityFlow.showDialog to show a dialog for the captured
 * activity and config; ShowListAction passes it to showList as the step to run afterwards.
 */
package com.torrodex.coach.articles.flow3;

import android.app.Activity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import com.torrodex.coach.articles.preview.PreviewItem;

final class ShowDialogAction extends Lambda implements Function0 {
    final ActivityFlow owner;
    final Activity activity;
    final PreviewItem config;

    ShowDialogAction(ActivityFlow owner, Activity activity, PreviewItem config) {
        super(0);
        this.owner = owner;
        this.activity = activity;
        this.config = config;
    }

    public final void run() {
        // A new ShowConfigAction is built from the same owner and config on each run, so
        // showDialog receives a next step with matching data.
        ActivityFlow.showDialog(this.owner, this.activity, this.config, new ShowConfigAction(this.owner, this.config));
    }

    @Override
    public Object invoke() {
        run();
        return Unit.INSTANCE;
    }
}
