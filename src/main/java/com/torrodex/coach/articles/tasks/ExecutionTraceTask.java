/*
 * Runnable that calls start on the ListingService captured at construction, so the dispatcher can
 * move that call onto an executor.
 */
package com.torrodex.coach.articles.tasks;

import com.torrodex.coach.articles.listing.ListingService;

class ExecutionTraceTask implements Runnable {

    final ListingService target;

    ExecutionTraceTask(TaskDispatcher dispatcher, ListingService target) {
        this.target = target;
    }

    @Override
    public void run() {
        target.start();
    }

}
