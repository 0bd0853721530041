/*
 * A thread factory whose threads each set their own Android priority and then run their task,
 * logging anything the task throws instead of letting it escape.
 */
package com.torrodex.coach.articles.executor;

import com.torrodex.coach.articles.instabug.Logger2;

public class PriorityThreadFactory extends BaseThreadFactory {

    private final int priority;

    public PriorityThreadFactory(String name, int priority) {
        super(name);
        this.priority = priority;
    }

    private void runWithPriority(Runnable r) {
        try {
            // This is called inside the new thread because setThreadPriority applies to the
            // calling thread.
            android.os.Process.setThreadPriority(priority);
            r.run();
        } catch (Throwable t) {
            Logger2.log("IBG-Core", "new thread threw an exception" + t);
        }
    }

    @Override
    public Thread newThread(Runnable r) {
        return super.newThread(() -> runWithPriority(r));
    }
}
