/*
 * Runnable that PeriodicTask schedules: it calls the owner's doWork and catches every Throwable,
 * so a failed run is not rethrown and does not cancel the later fixed-rate runs.
 */
package com.torrodex.coach.articles.captor;

import com.torrodex.coach.articles.executor.ErrorReporter;

public final class TaskRunner implements Runnable {
    final PeriodicTask owner;

    public TaskRunner(PeriodicTask periodicTask) {
        this.owner = periodicTask;
    }

    @Override
    public final void run() {
        try {
            this.owner.doWork();
        } catch (Throwable e) {
            ErrorReporter.reportError(e, null, 2, null);
            // An OutOfMemoryError is reported a second time through its own call.
            Throwable outOfMemoryError = e instanceof OutOfMemoryError ? e : null;
            if (outOfMemoryError != null) {
                ErrorReporter.reportOutOfMemory((OutOfMemoryError) outOfMemoryError);
            }
        }
    }
}
