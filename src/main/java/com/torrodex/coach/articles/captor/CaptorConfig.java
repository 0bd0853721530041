/*
 * Holds three supplier functions for the captor components: one yields an Android Context, one
 * yields a saving directory, and one builds a ScheduledExecutorService from a name. The context
 * and directory functions are invoked again on every getter call, not cached, while the executor
 * factory is handed out as is for callers to invoke.
 */
package com.torrodex.coach.articles.captor;

import android.content.Context;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.concurrent.ScheduledExecutorService;

public final class CaptorConfig {
    private final Function0<Context> ctxGetter;
    private final Function1<String, ScheduledExecutorService> executorFactory;
    private final Function0<File> savingDirectoryGetter;

    /**
     * All three arguments must be non-null; Intrinsics throws before any field is assigned.
     */
    public CaptorConfig(Function0 ctxGetter, Function0 savingDirectoryGetter, Function1 executorFactory) {
        Intrinsics.checkNotNullParameter(ctxGetter, "ctxGetter");
        Intrinsics.checkNotNullParameter(savingDirectoryGetter, "savingDirectoryGetter");
        Intrinsics.checkNotNullParameter(executorFactory, "executorFactory");
        this.ctxGetter = ctxGetter;
        this.savingDirectoryGetter = savingDirectoryGetter;
        this.executorFactory = executorFactory;
    }

    public final Context getContext() {
        return this.ctxGetter.invoke();
    }

    public final Function1<String, ScheduledExecutorService> getExecutorFactory() {
        return this.executorFactory;
    }

    public final File getSavingDirectory() {
        return this.savingDirectoryGetter.invoke();
    }
}
