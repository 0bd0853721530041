/*
 * Runs tasks that share a key one after another on a delegate Executor, while tasks with different
 * keys may run in parallel. tasksMap holds a queue for each key that has a task in flight.
 * executeKeyed starts a fresh OrderedTask when the key is absent, and otherwise appends to that
 * key's queue. Each OrderedTask, when it finishes, submits the next queued entry or removes the
 * key. Both classes lock on the same interned string literal, so map and queue changes share one
 * lock.
 */
package com.torrodex.coach.articles.executor;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.concurrent.Executor;

public final class OrderedExecutor implements KeyedExecutor {

    private final Executor delegate;
    private volatile LinkedHashMap<String, LinkedList<Runnable>> tasksMap = new LinkedHashMap<>();
 
    public OrderedExecutor(Executor delegateExecutor) {
        Intrinsics.checkNotNullParameter(delegateExecutor, "delegate");
        this.delegate = delegateExecutor;
    }

    public final Executor getDelegate() {
        return this.delegate;
    }

    public final LinkedHashMap<String, LinkedList<Runnable>> getTasksMap() {
        return this.tasksMap;
    }

    @Override
    public void executeKeyed(String key, Runnable runnable) {
        LinkedList<Runnable> linkedList;       
        OrderedTask orderedTask;
        boolean isNewKey;

        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(runnable, "runnable");

        synchronized ("OrderedExecutor") {
            // A missing key means no task for it is in flight, so this call must start the chain
            // itself.
            isNewKey = this.getTasksMap().get(key) == null;
            if (isNewKey) {
                linkedList = new LinkedList<>();
                this.getTasksMap().put(key, linkedList);
            } else {
                linkedList = this.getTasksMap().get(key);
                Intrinsics.checkNotNull(linkedList);
                Intrinsics.checkNotNullExpressionValue(linkedList, "tasksMap[key]!!");
            }

            orderedTask = new OrderedTask(this, key, runnable, linkedList);
            // A task already running for this key picks the new one up when it finishes
            if (!isNewKey) {
                linkedList.offerLast(orderedTask);
            }
        }

        // Submitted after the lock is released; the key is already in the map, so later calls for
        // it will queue instead of starting a new chain.
        if (isNewKey) {
            this.delegate.execute(orderedTask);
        }
    }
    
    @Override
    public void execute(Runnable runnable) {
        Intrinsics.checkNotNullParameter(runnable, "runnable");
        this.delegate.execute(runnable);
    }
}
