/*
 * Wraps one keyed Runnable so that the next task for the same key starts after this one runs or
 * throws. The queue is the same LinkedList that OrderedExecutor stored under the key. The map
 * entry is removed only when that queue is empty, and that removal is what lets the next
 * executeKeyed call for the key start a new chain.
 */
package com.torrodex.coach.articles.executor;

import kotlin.jvm.internal.Intrinsics;

import java.util.Queue;

public final class OrderedTask implements Runnable {
    private final String key;
    private final Queue<Runnable> tasksQueue;
    private final Runnable runnable;   
    final OrderedExecutor orderedExecutor;

    public OrderedTask(
        OrderedExecutor orderedExecutor,
        String key,
        Runnable runnable,
        Queue<Runnable> runnablesQueue) {

        Intrinsics.checkNotNullParameter(orderedExecutor, "this$0");
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(runnable, "runnable");
        Intrinsics.checkNotNullParameter(runnablesQueue, "tasksQueue");

        this.orderedExecutor = orderedExecutor;
        this.key = key;
        this.runnable = runnable;
        this.tasksQueue = runnablesQueue;
    }

    @Override
    public void run() {
        OrderedExecutor orderedExecutor;

        // The hand-off sits in finally, so a task that throws still passes its key on; without it,
        // later tasks for that key would stay queued.
        try {
            this.runnable.run();
        } finally {
            orderedExecutor = this.orderedExecutor;
            // Hand the next queued task for this key to the delegate, or drop the key when none is left
            synchronized ("OrderedExecutor") {
                Runnable next;
                if (this.tasksQueue.isEmpty()) {
                    orderedExecutor.getTasksMap().remove(this.key);
                    next = null;
                } else {
                    next = this.tasksQueue.poll();
                }
                if (next != null) {
                    orderedExecutor.getDelegate().execute(next);
                }
            }
        }
    }
}
