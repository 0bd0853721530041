/*
 * Reacts to app-state changes. On START it calls, in order, the session cache, the Flushable's
 * flush and the logger, then makes two calls on the background worker, each skipped when the
 * worker is null. Other states do nothing. The logger is looked up once when the class loads,
 * while the cache, flushable and worker are fetched again on each START.
 */
package com.torrodex.coach.articles.instabug3;

import kotlin.jvm.internal.Intrinsics;

public final class StartupTasks {
    public static final StartupTasks INSTANCE = new StartupTasks();
    private static final com.torrodex.coach.articles.ts0.c logger = com.torrodex.coach.articles.vs0.a.d();

    private StartupTasks() {
    }

    private final Flushable getFlushable() {
        return com.torrodex.coach.articles.at0.a.b();
    }

    /** Runs the pending flush and background work when the given state is START. */
    @com.torrodex.coach.articles.z41.b
    public static final void onAppStateChanged(com.torrodex.coach.articles.vv0.b state) {
        Intrinsics.checkNotNullParameter(state, "state");
        if (state == com.torrodex.coach.articles.vv0.b.START) {
            StartupTasks instance = INSTANCE;
            instance.getSessionCache().a();
            instance.getFlushable().flush();
            logger.b();

            com.torrodex.coach.articles.ft0.g backgroundWork = instance.getBackgroundWork();
            if (backgroundWork != null) {
                backgroundWork.c();
            }

            // The worker is fetched again rather than reused, so the second call goes to whatever
            // the lookup returns at that moment and is skipped on its own if that is null.
            com.torrodex.coach.articles.ft0.g backgroundWork2 = instance.getBackgroundWork();
            if (backgroundWork2 != null) {
                backgroundWork2.b();
            }
        }

    }

    private final com.torrodex.coach.articles.ft0.g getBackgroundWork() {
        return com.torrodex.coach.articles.ht0.a.h();
    }

    private final com.torrodex.coach.articles.mt0.e getSessionCache() {
        return com.torrodex.coach.articles.pt0.a.a_6.j();
    }
}
