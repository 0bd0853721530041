/*
 * Guarded task that exports network logs under a limit and hands the text back through the first
 * slot of a caller-owned array; the error path only logs a memory message and leaves the array
 * untouched.
 */
package com.torrodex.coach.articles.networklogs;

import com.torrodex.coach.articles.instabug.Logger2;
import com.torrodex.coach.articles.memory.GuardedTask;

class LogRetrievalTask implements GuardedTask {
    final float limit;
    final String[] results;

    LogRetrievalTask(String[] results, float limit) {
        this.results = results;
        this.limit = limit;
    }

    @Override
    public void onError() throws Throwable {
        Logger2.error("IBG-Core", "Not enough memory for retrieving network logs");
    }

    @Override
    public void run() throws Throwable {
        // The caller must pass an array of length at least one and read slot 0 after the task
        // runs.
        results[0] = NetworkLogExporter.export(limit);
    }
}
