package com.torrodex.coach.articles.bganr;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Collects parsed threads into a JSON array under a thread limit. build pairs a summary with the
 * array, and the summary carries the dropped and terminated counts.
 */
final class ThreadsSnapshotBuilder {
    private final int threadLimit;
    private final int stackLimit;
    private final String message;
    private final String exception;
    private final JSONArray threads;
    private JSONObject summary;
    private boolean reported;
    private int terminatedCount;
    private int totalThreads;

    public ThreadsSnapshotBuilder(int threadLimit, int stackLimit, String message, String exception) {
        com.torrodex.coach.articles.b51.v.h(message, "message");
        com.torrodex.coach.articles.b51.v.h(exception, "exception");
        this.threadLimit = threadLimit;
        this.stackLimit = stackLimit;
        this.message = message;
        this.exception = exception;
        this.threads = new JSONArray();
        this.summary = new JSONObject();
    }

    // Until the main thread is reported, one slot stays reserved for it.
    private final boolean isThreadLimitReached() {
        // Example with threadLimit 10: before the main thread is reported, at most 9 other threads
        // are kept, which leaves room for it. After that, up to 10 are kept.
        int limit = this.reported ? this.threadLimit : this.threadLimit - 1;
        return this.threads.length() >= limit;
    }

    public final com.torrodex.coach.articles.n41.t build() throws JSONException {
        // Threads that were neither kept nor terminated count as dropped. Example: 20 seen, 3
        // terminated and 9 kept gives 8 dropped.
        int i = this.totalThreads - this.terminatedCount - this.threads.length();
        this.summary.put("droppedThreads", i);
        this.summary.put("terminatedThreads", this.terminatedCount);
        return com.torrodex.coach.articles.n41.z.a(this.summary, this.threads);
    }

    /**
     * Adds a thread to the snapshot.
     *
     * Terminated threads are only counted, unless they are the main thread not yet reported.
     * Other threads are skipped once the thread limit is reached; the main thread is always added.
     * The first main thread seen also provides the error summary and sets [reported].
     *
     * @param threadObject The parsed thread
     * @throws JSONException If the thread data can't be written as JSON
     */
    public final void addThread(ThreadBlockParser threadObject) throws JSONException {
        com.torrodex.coach.articles.b51.v.h(threadObject, "threadObject");
        totalThreads++;
        boolean isExceptionThread = threadObject.isMainThread() && !this.reported;
        if(threadObject.isTerminated() && !isExceptionThread) {
            terminatedCount++;
            return;
        }
        if(!isExceptionThread && isThreadLimitReached()) {
            return;
        }
        // !reported is true for every thread added before the main thread is reported, and for
        // that main thread too, because reported is set only below.
        threads.put(threadObject.buildThreadReport(!this.reported, stackLimit));
        if(!isExceptionThread) {
            return;
        }
        // Replaces the empty summary. Later main threads never reach here, because reported stays
        // true.
        summary = threadObject.buildErrorJson(message, exception);
        reported = true;
    }
}
