/*
 * Runnable that calls releaseResources, clearCache, then resetState on its tracker's delegate, in
 * that order.
 */
package com.torrodex.coach.articles.bugreport;

class FlushTask implements Runnable {
    FlushTask(BugReportingPlugin tracker) {
        this.tracker = tracker;
    }

    final BugReportingPlugin tracker;

    @Override
    public void run() {
        tracker.delegate.releaseResources();
        tracker.delegate.clearCache();
        tracker.delegate.resetState();
    }
}
