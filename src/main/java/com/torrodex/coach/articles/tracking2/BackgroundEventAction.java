/*
 * A zero-argument function whose invoke builds a ScreenOffCallback; ScreenMonitor hands it to
 * LazyKt.lazy so the callback is built once.
 */
package com.torrodex.coach.articles.tracking2;

import com.torrodex.coach.articles.bus.EventBus;
import com.torrodex.coach.articles.core.InstabugCore;
import com.torrodex.coach.articles.executor.TaskRunner;
import com.torrodex.coach.articles.functions.Function0;
import kotlin.jvm.internal.Lambda;
import com.torrodex.coach.articles.session7.SessionEndEvent;

final class BackgroundEventAction extends Lambda implements Function0 {
    public static final BackgroundEventAction INSTANCE = new BackgroundEventAction();

    BackgroundEventAction() {
        // Arity 0 matches Function0.
        super(0);
    }

    @Override
    public final ScreenOffCallback invoke() {
        // The callback does no work on the calling thread. Each call queues a task that moves
        // InstabugCore to background and then posts SessionEndEvent, in that order.
        return () -> {
            TaskRunner.execute(() -> {
                InstabugCore.getInstance().onBackground();
                EventBus.INSTANCE.post(new SessionEndEvent());
            });
        };
    }
}
