/*
 * Lazily builds the executor for a PeriodicTask by calling the owner's executor factory with the
 * owner's executor name plus the suffix "CaptorExecutor".
 */
package com.torrodex.coach.articles.captor;

import com.torrodex.coach.articles.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.concurrent.ScheduledExecutorService;

final class ExecutorInitializer extends Lambda implements Function0<ScheduledExecutorService> {
    final PeriodicTask owner;

    ExecutorInitializer(PeriodicTask periodicTask) {
        super(0);
        this.owner = periodicTask;
    }

    @Override
    public final ScheduledExecutorService invoke() {
        // For example, an executor name of "Sync" makes the factory receive "SyncCaptorExecutor".
        return (ScheduledExecutorService) PeriodicTask.getExecutorFactory(this.owner).invoke(Intrinsics.stringPlus(this.owner.getExecutorName(), "CaptorExecutor"));
    }
}
