/*
 * Supplies two executors: one that posts each task to the main thread's looper, and a
 * SerialExecutor built over the executor given to the constructor.
 */
package com.torrodex.coach.articles.taskexecutor;

import android.os.Handler;
import android.os.Looper;

import com.torrodex.coach.articles.concurrent.SerialExecutor;

import java.util.concurrent.Executor;

public class DefaultExecutorProvider implements ExecutorProvider {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Wraps postToMain so callers get a plain Executor for the main thread.
     */
    private final Executor mainExecutor = new Executor() {
        @Override
        public void execute(Runnable command) {
            postToMain(command);
        }
    };
    private final SerialExecutor serialExecutor;

    public DefaultExecutorProvider(Executor executor) {
        serialExecutor = new SerialExecutor(executor);
    }


    @Override
    public Executor getExecutor() {
        return mainExecutor;
    }

    /**
     * Goes through the same SerialExecutor that getSequentialExecutor returns, so both paths share
     * one instance.
     */
    @Override
    public void execute3(Runnable runnable) {
        serialExecutor.execute(runnable);
    }

    @Override
    public SerialExecutor getSequentialExecutor() {
        return serialExecutor;
    }

    public void postToMain(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
