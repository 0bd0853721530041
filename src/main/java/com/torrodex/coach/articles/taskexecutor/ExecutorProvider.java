/*
 * Contract for handing out a general executor and a SerialExecutor, and for submitting a task
 * directly.
 */
package com.torrodex.coach.articles.taskexecutor;

import com.torrodex.coach.articles.concurrent.SerialExecutor;

import java.util.concurrent.Executor;

public interface ExecutorProvider {

    Executor getExecutor();

    void execute3(Runnable runnable);

    SerialExecutor getSequentialExecutor();
}
