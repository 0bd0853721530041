/*
 * Runnable that calls its tracker's onDelayedSessionStart, so starting can be scheduled as a task.
 */
package com.torrodex.coach.articles.lifecycle;

class SessionStartRunnable implements Runnable {
    final ActivityTracker owner;

    @Override
    public void run() {
        owner.onDelayedSessionStart();
    }

    SessionStartRunnable(ActivityTracker activityTracker){
        owner = activityTracker;
    }
}
