/*
 * Keeps the current Activity only through a weak reference and hands it out only while it is still
 * alive.
 */
package com.torrodex.coach.articles.screenshot3;

import android.app.Activity;

import java.lang.ref.WeakReference;

public final class ActivityHolder {

    //Avoids memory leaks by using WeakReference
    private WeakReference<Activity> activityRef;

    private boolean isActivityAlive(Activity activity) {
        if (activity == null) {
            return false;
        }
        return !activity.isFinishing()
                && !activity.isDestroyed();
    }

    /**
     * Returns null when nothing was set, the Activity was collected, or it is finishing or
     * destroyed.
     */
    public Activity getActivity() {
        if (activityRef == null) {
            return null;
        }

        Activity activity = activityRef.get();
        if (isActivityAlive(activity)) {
            return activity;
        } else {
            return null;
        }
    }

    public void setActivity(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
    }
}
