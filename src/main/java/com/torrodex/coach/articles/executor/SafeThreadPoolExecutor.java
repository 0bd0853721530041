/*
 * Adds a blocking submitForResult to the single-worker pool. It runs a CacheTask on the worker and
 * hands its value back to the calling thread. runSafely reports task failures to
 * ThreadErrorHandler inside the worker, so the Future itself completes normally.
 */
package com.torrodex.coach.articles.executor;

import com.torrodex.coach.articles.cache.CacheTask;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

public class SafeThreadPoolExecutor extends NamedThreadPoolExecutor {

    public SafeThreadPoolExecutor(String threadName) {
        // Same defaults as the parent class: mask 30 selects all four, giving a 60-second
        // keep-alive, an unbounded queue and a priority-10 factory.
        this(threadName, 0L, null, null, null, 30, null);
    }

    // Each set bit of defaultsMask replaces the matching argument with its default
    public SafeThreadPoolExecutor(String threadName, long keepAliveTime, TimeUnit unit, BlockingQueue<Runnable> workQueue,
            ThreadFactory threadFactory, int defaultsMask, DefaultConstructorMarker marker) {
        this(threadName, (defaultsMask & 2) != 0 ? 60L : keepAliveTime,
                (defaultsMask & 4) != 0 ? TimeUnit.SECONDS : unit,
                (defaultsMask & 8) != 0 ? new LinkedBlockingQueue<Runnable>() : workQueue,
                (defaultsMask & 0x10) != 0 ? new PriorityThreadFactory(threadName, 10) : threadFactory);
    }

    public SafeThreadPoolExecutor(String threadName, long keepAliveTime, TimeUnit unit, BlockingQueue<Runnable> workQueue, ThreadFactory threadFactory) {
        super(threadName, keepAliveTime, unit, workQueue, threadFactory);
    }

    private static Object runSafely(CacheTask<?> cacheTask) {
        try {
            // A null task yields null without running anything.
            return cacheTask != null ? cacheTask.run() : null;
        } catch (Throwable e) {
            // Reporting the error here makes the Future complete with null rather than with an
            // ExecutionException.
            ThreadErrorHandler.handleError$default(e, null, 2, null);
            if (e instanceof OutOfMemoryError) {
                ThreadErrorHandler.handleOutOfMemory((OutOfMemoryError) e);
            }
            return null;
        }
    }

    /**
     * This must not be called from a task already running on this pool: with one worker, the new
     * task would queue behind the caller waiting for it.
     */
    public <T> T submitForResult(CacheTask<T> cacheTask) {
        try {
            // Blocks the caller until the task finishes on the pool. A null result, a failure and
            // an interrupt all return null; an interrupt also sets the thread's interrupt flag again.
            return (T) submit(() -> runSafely(cacheTask)).get();
        } catch (ExecutionException e) {
            e.printStackTrace();
            return null;
        } catch (InterruptedException e) {
            e.printStackTrace();
            Thread.currentThread().interrupt();
            return null;
        } catch (OutOfMemoryError oome) {
            return null;
        }
    }
}
