/*
 * Groups static factories that build or return core session dependencies, plus a helper that runs
 * work on a shared background executor.
 */
package com.torrodex.coach.articles.session;

import android.content.Context;

import com.torrodex.coach.articles.executor.TaskRunner;
import kotlin.jvm.internal.Intrinsics;
import com.torrodex.coach.articles.preferences.NamedPreferences;
import com.torrodex.coach.articles.annotation.WriteSelf;

public final class CoreProviders {

    static {
        new CoreProviders();
    }

    private CoreProviders() {}

    @WriteSelf
    public static final NamedPreferences providePreferences(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return new NamedPreferences(context, "instabug");
    }

    @WriteSelf
    public static final CoreConfig provideCoreConfig() {
        // Returns the one shared holder instance rather than building a new config.
        return CoreConfigHolder.INSTANCE;
    }

    @WriteSelf
    public static final Void runOnCoreThread(Runnable runnable) {
        Intrinsics.checkNotNullParameter(runnable, "runnable");

        // Hands the runnable to the executor registered under the CORE key and returns null at
        // once, without waiting for the task.
        TaskRunner.getExecutor("CORE").execute(runnable);
        return null;
    }

    @WriteSelf
    public static final CoreHelper provideCoreHelper() {
        return new CoreHelper();
    }
}
