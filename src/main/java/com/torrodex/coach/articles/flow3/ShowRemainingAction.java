/*
 * Zero-argument action that calls ActivityFlow.showList again with every item after the first one
 * in the captured list, passing the same callback along unchanged.
 */
package com.torrodex.coach.articles.flow3;

import android.app.Activity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import java.util.List;

final class ShowRemainingAction extends Lambda implements Function0 {
    final ActivityFlow owner;
    final Activity activity;
    final List items;
    final Function0 callback;

    ShowRemainingAction(ActivityFlow owner, Activity activity, List items, Function0 callback) {
        super(0);
        this.owner = owner;
        this.activity = activity;
        this.items = items;
        this.callback = callback;
    }

    public final void run() {
        // subList(1, size) is a view backed by items: [a, b, c] becomes [b, c], a single item
        // leaves an empty list, and an empty list makes subList throw.
        ActivityFlow.showList(this.owner, this.activity, this.items.subList(1, this.items.size()), this.callback);
    }

    @Override
    public Object invoke() {
        run();
        return Unit.INSTANCE;
    }
}
