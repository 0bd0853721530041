/*
 * Runnable that calls its tracker's onDelayedSessionEnd, so ending can be scheduled as a task.
 */
package com.torrodex.coach.articles.lifecycle;

class SessionEndRunnable implements Runnable {
    final ActivityTracker owner;

    @Override
    public void run() {
        owner.onDelayedSessionEnd();
    }

    SessionEndRunnable(ActivityTracker activityTracker){
        owner = activityTracker;
    }
}
