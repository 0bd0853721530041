/*
 * Runnable that calls its tracker's onDelayedForegroundCheck, so the check can be scheduled as a
 * task.
 */
package com.torrodex.coach.articles.lifecycle;

class ForegroundCheckRunnable implements Runnable {
    final ActivityTracker owner;

    @Override
    public void run() {
        owner.onDelayedForegroundCheck();
    }

    ForegroundCheckRunnable(ActivityTracker activityTracker){
        owner = activityTracker;
    }
}
