/*
 * A thread pool with one worker that passes every task through ThreadErrorHandler.wrapSafely and,
 * after tasks finish, reports the stored thread name to an optional Callback. The setters return
 * the executor itself, so they can be chained right after construction. threadName stays null
 * until setThreadName gets a non-null value, and the listener then receives that null.
 */
package com.torrodex.coach.articles.executor;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class NamedThreadPoolExecutor extends ThreadPoolExecutor {
    private Callback completionListener;
    private String threadName;

    public NamedThreadPoolExecutor(String threadName) {
        // Mask 30 is 2|4|8|0x10, so every default applies: a 60-second keep-alive, a new unbounded
        // LinkedBlockingQueue and a PriorityThreadFactory at priority 10. The zero and null
        // arguments are ignored.
        this(threadName, 0L, null, null, null, 30, null);
    }

    // Each set bit of defaultsMask replaces the matching argument with its default
    public NamedThreadPoolExecutor(String threadName, long keepAliveTime, TimeUnit unit, BlockingQueue<Runnable> workQueue,
            ThreadFactory threadFactory, int defaultsMask, DefaultConstructorMarker marker) {
        this(threadName, (defaultsMask & 2) != 0 ? 60L : keepAliveTime,
                (defaultsMask & 4) != 0 ? TimeUnit.SECONDS : unit,
                (defaultsMask & 8) != 0 ? new LinkedBlockingQueue<Runnable>() : workQueue,
                (defaultsMask & 0x10) != 0 ? new PriorityThreadFactory(threadName, 10) : threadFactory);
    }

    public NamedThreadPoolExecutor(String threadName, long keepAliveTime, TimeUnit unit, BlockingQueue<Runnable> workQueue, ThreadFactory threadFactory) {
        // Core and maximum size are both 1, so tasks run one after another on a single worker.
        super(1, 1, keepAliveTime, unit, workQueue, threadFactory);
    }

    @Override
    public void execute(Runnable command) {
        // AbstractExecutorService.submit routes through execute, so futures from submit are
        // wrapped too.
        super.execute(ThreadErrorHandler.wrapSafely(command));
    }

    @Override
    protected void afterExecute(Runnable runnable, Throwable throwable) {
        try {
            super.afterExecute(runnable, throwable);
            // The finishing worker still counts as active here, so with one worker the count is
            // normally 1 and the listener is called after each completed task.
            if (getActiveCount() <= 1 && completionListener != null)
                completionListener.onResult(threadName);
        } catch (Throwable throwable1) {
            // Errors from the base hook or the listener go to ThreadErrorHandler instead of
            // escaping into the worker. Out-of-memory errors also go to handleOutOfMemory.
            ThreadErrorHandler.handleError$default(throwable1, null, 2, null);
            if (throwable1 instanceof OutOfMemoryError) {
                ThreadErrorHandler.handleOutOfMemory((OutOfMemoryError) throwable1);
            }
        }
    }

    public NamedThreadPoolExecutor setThreadName(String threadName) {
        if (threadName != null)
            this.threadName = threadName;
        return this;
    }

    public NamedThreadPoolExecutor setCompletionListener(Callback completionListener) {
        this.completionListener = completionListener;
        return this;
    }

}
