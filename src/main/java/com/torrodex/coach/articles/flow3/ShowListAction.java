/*
 * One-argument action that takes a List and passes it to ActivityFlow.showList with the captured
 * activity, plus a ShowDialogAction built from the same owner, activity and config as the next
 * step.
 */
package com.torrodex.coach.articles.flow3;

import android.app.Activity;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import com.torrodex.coach.articles.preview.PreviewItem;

import java.util.List;

final class ShowListAction extends Lambda implements Function1 {
    final ActivityFlow owner;
    final Activity activity;
    final PreviewItem config;

    ShowListAction(ActivityFlow owner, Activity activity, PreviewItem config) {
        super(1);
        this.owner = owner;
        this.activity = activity;
        this.config = config;
    }

    public final void run(List list) {
        // A null list throws here, reporting the parameter as "it", before showList is reached.
        Intrinsics.checkNotNullParameter(list, "it");
        ActivityFlow.showList(this.owner, this.activity, list, new ShowDialogAction(this.owner, this.activity, this.config));
    }

    @Override
    public Object invoke(Object p1) {
        // The argument must be a List; anything else fails the cast.
        run((List) p1);
        return Unit.INSTANCE;
    }
}
