/*
 * A pool executor for network work that creates its threads through a PriorityThreadFactory at
 * background priority and keeps waiting tasks in an unbounded LinkedBlockingQueue.
 */
package com.torrodex.coach.articles.executor;

import android.os.Process;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class SingleNetworkExecutor extends NamedThreadPoolExecutor {
    public SingleNetworkExecutor(String threadName) {
        super(
                threadName,
                // Thread idle time
                15L,
                TimeUnit.SECONDS,
                // unbounded task queue
                new LinkedBlockingQueue<>(),
                // Background-priority thread factory
                new PriorityThreadFactory("network-single-executor", Process.THREAD_PRIORITY_BACKGROUND));
    }
}
