/*
 * Base class for work that runs repeatedly on a lazily created scheduled executor. start schedules
 * doWork at a fixed rate through TaskRunner with no initial delay, then calls onStart, but only if
 * nothing is already scheduled. shutdown runs onShutdown, cancels the schedule and shuts the
 * executor down for good, after which startTask refuses to schedule. The scheduledFuture field is
 * the shared state; start and shutdown lock the instance, but the protected startTask and
 * cancelTask take no lock themselves.
 */
package com.torrodex.coach.articles.captor;

import com.torrodex.coach.articles.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public abstract class PeriodicTask implements ManagedTask {
    public static final ConstructorMarker Companion = new ConstructorMarker(null);
    private final Function1<String, ScheduledExecutorService> executorFactory;
    /**
     * Created on the first getExecutor call through ExecutorInitializer, so the factory runs only
     * once the task is started or queried.
     */
    private final Lazy executor;
    /**
     * Null while nothing is scheduled; cancelTask sets it back to null after cancelling.
     */
    private ScheduledFuture<?> scheduledFuture;

    public PeriodicTask(Function1 executorFactory) {
        Intrinsics.checkNotNullParameter(executorFactory, "executorFactory");
        this.executorFactory = executorFactory;
        this.executor = LazyKt.lazy(new ExecutorInitializer(this));
    }

    private final ScheduledFuture scheduleTask(ScheduledExecutorService executor, Runnable runnable, long delay) {
        // The interval is read from getIntervalSeconds each time work is scheduled, and both the
        // delay and the interval are in seconds; an interval of zero or less makes
        // scheduleAtFixedRate throw IllegalArgumentException.
        ScheduledFuture future = executor.scheduleAtFixedRate(runnable, delay, getIntervalSeconds(), TimeUnit.SECONDS);
        return future;
    }

    // A task is active while it has a scheduled future that was not cancelled
    private final boolean isActive() {
        // A null future counts as inactive, as does a cancelled one; a future that has completed
        // without being cancelled still counts as active.
        boolean inactive = true;
        ScheduledFuture<?> scheduledFuture = this.scheduledFuture;
        if (scheduledFuture != null) {
            if (!scheduledFuture.isCancelled()) {
                inactive = false;
            } else {
                inactive = true;
            }
        }
        if (!inactive) {
            return true;
        }
        return false;
    }

    /**
     * Static accessor that lets ExecutorInitializer reach the private factory.
     */
    public static final Function1 getExecutorFactory(PeriodicTask $this) {
        return $this.executorFactory;
    }

    protected final ScheduledExecutorService getExecutor() {
        return (ScheduledExecutorService) this.executor.getValue();
    }

    @Override
    public final boolean isShutdown() {
        // Calling this creates the lazy executor if it doesn't exist yet.
        return getExecutor().isShutdown();
    }

    protected abstract String getExecutorName();

    protected abstract void onStart();

    protected abstract void onShutdown();

    protected abstract void doWork();

    protected abstract long getIntervalSeconds();

    protected final boolean cancelTask() {
        boolean cancelled = false;
        // Cancels only when something is scheduled and the executor is still running; otherwise it
        // returns false and leaves the field untouched.
        if (isActive() && !isShutdown()) {
            ScheduledFuture<?> scheduledFuture = this.scheduledFuture;
            if (scheduledFuture != null) {
                // Passing true lets a doWork call that is already running be interrupted.
                scheduledFuture.cancel(true);
            }
            this.scheduledFuture = null;
            cancelled = true;
        }
        return cancelled;
    }

    protected final boolean startTask(long initialDelay) {
        boolean started = false;
        // Refuses a second schedule while one is active, so each task has at most one TaskRunner
        // at a time, and it returns false after shutdown.
        if (!isActive() && !isShutdown()) {
            this.scheduledFuture = scheduleTask(getExecutor(), new TaskRunner(this), initialDelay);
            started = true;
        }
        return started;
    }

    @Override
    public final void shutdown() {
        synchronized (this) {
            // Once the executor is shut down, repeat calls do nothing.
            if (!isShutdown()) {
                // Errors from onShutdown are swallowed, so the schedule is still cancelled and the
                // executor still stopped.
                try {
                    Result.Companion companion = Result.Companion;
                    onShutdown();
                    Result.constructorImpl(Unit.INSTANCE);
                } catch (Throwable th) {
                    Result.Companion companion2 = Result.Companion;
                    Result.constructorImpl(ResultKt.createFailure(th));
                }
                try {
                    Result.Companion companion3 = Result.Companion;
                    // cancelTask must run before shutdownNow, because it checks isShutdown and
                    // would skip the cancel afterwards; the list of pending tasks that shutdownNow
                    // returns is discarded.
                    cancelTask();
                    Result.constructorImpl(getExecutor().shutdownNow());
                } catch (Throwable th2) {
                    Result.Companion companion4 = Result.Companion;
                    Result.constructorImpl(ResultKt.createFailure(th2));
                }
            }
        }
    }

    @Override
    public final void start() {
        synchronized (this) {
            // onStart runs only when this call actually scheduled work; with zero delay, doWork
            // may already be running on the executor before onStart returns.
            if (startTask(0)) {
                onStart();
            }
        }
    }
}
