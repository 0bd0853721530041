/*
 * Flushable that, when flush runs and a check keyed on "INSTABUG" passes, has an executor register
 * a listener with an event bus. The constructor creates that listener once, so every registration
 * passes the bus the same object. The static accessors ending in Of give code outside the class
 * access to the private session store, background worker and repository getters, and each getter
 * looks its object up again on every call.
 */
package com.torrodex.coach.articles.instabug3;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.Executor;

public final class InstabugStarter implements Flushable {

    private final com.torrodex.coach.articles.rs0.i listener;

    public static final com.torrodex.coach.articles.ts0.c sessionStoreOf(InstabugStarter instabugStarter) {
        return instabugStarter.getSessionStore();
    }

    public static final com.torrodex.coach.articles.ft0.g backgroundWorkerOf(InstabugStarter instabugStarter) {
        return instabugStarter.getBackgroundWorker();
    }

    public static final com.torrodex.coach.articles.uw0.a repositoryOf(InstabugStarter instabugStarter) {
        return instabugStarter.getRepository();
    }

    public InstabugStarter() {
        this.listener = new com.torrodex.coach.articles.rs0.i(this);
    }

    private final com.torrodex.coach.articles.ts0.c getSessionStore() {
        // Looked up through the same call that StartupTasks uses for its logger.
        return com.torrodex.coach.articles.vs0.a.d();
    }

    private final Executor getExecutor() {
        return com.torrodex.coach.articles.at0.a.a.a();
    }

    private final com.torrodex.coach.articles.ft0.g getBackgroundWorker() {
        return com.torrodex.coach.articles.ht0.a.h();
    }

    private static final void registerListener(InstabugStarter instabugStarter) {
        Intrinsics.checkNotNullParameter(instabugStarter, "this$0");
        instabugStarter.getEventBus().a(instabugStarter.listener);
    }

    private final com.torrodex.coach.articles.uw0.a getRepository() {
        com.torrodex.coach.articles.uw0.a instance = com.torrodex.coach.articles.uw0.a.z();
        Intrinsics.checkNotNullExpressionValue(instance, "getInstance()");
        return instance;
    }

    private final com.torrodex.coach.articles.et0.c getEventBus() {
        return com.torrodex.coach.articles.at0.a.a.c();
    }

    @Override
    public void flush() {
        if (com.torrodex.coach.articles.hs0.c.Q("INSTABUG")) {
            // Registration runs on the executor, not on the caller's thread, and each flush that
            // passes the check queues another registration of the same listener.
            getExecutor().execute(() -> {
                registerListener(this);
            });
        }
    }
}
