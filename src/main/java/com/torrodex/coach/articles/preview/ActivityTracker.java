/*
 * Keeps one static ActivityFlow: startTracking stops any current flow, then starts a fresh one for
 * the given activity, under a class-wide lock.
 */
package com.torrodex.coach.articles.preview;

import android.app.Activity;

import com.torrodex.coach.articles.flow3.ActivityFlow;

public abstract class ActivityTracker {

    private static ActivityFlow flow;

    public static synchronized void startTracking(Activity activity) {
        if (null != flow) {
            flow.stop(activity.getApplicationContext());
        }
        flow = new ActivityFlow();
        flow.start(activity);
    }
}
