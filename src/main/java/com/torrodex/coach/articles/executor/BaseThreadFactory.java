/*
 * Builds threads that name themselves once they start. newThread wraps the Runnable in a
 * NamedThread tied to this factory, and that thread's run calls nameThread, which sets a prefixed
 * name from the shared counter and then advances the counter.
 */
package com.torrodex.coach.articles.executor;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.ThreadFactory;

public abstract class BaseThreadFactory implements ThreadFactory {
    private final String namePrefix;
    private int threadCount;

    public BaseThreadFactory(String namePrefix) {
        this.namePrefix = namePrefix;
    }

    public final String getNamePrefix() {
        return this.namePrefix;
    }

    public final int nextCount() {
        int i = this.threadCount;
        this.threadCount = i + 1;
        return i;
    }

    /**
     * The name uses the count before it is incremented, so the first thread to start gets index 0
     * and the next gets 1.
     */
    public final Thread nameThread(Thread thread, String namePrefix) {
        Intrinsics.checkNotNullParameter(thread, "<this>");
        thread.setName(ThreadNameFormatter.format(namePrefix, this.threadCount));
        nextCount();
        return thread;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Intrinsics.checkNotNullParameter(runnable, "runnable");
        return new NamedThread(runnable, this);
    }
}
