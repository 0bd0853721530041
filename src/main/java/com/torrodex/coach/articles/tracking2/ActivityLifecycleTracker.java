/*
 * Forwards started and resumed activities to ActivityTracker once registered on an Application;
 * the other lifecycle callbacks do nothing. Before forwarding a started activity, it finishes the
 * current activity if that is an InstabugDialogActivity.
 */
package com.torrodex.coach.articles.tracking2;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.instabug.library.invocation.invocationdialog.InstabugDialogActivity;

public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    private void forwardActivity(final Activity activity) {
        ActivityTracker activityTracker = ActivityTracker.getInstance();
        // Forwarding is skipped while ActivityTracker has no instance.
        if (activityTracker != null) {
            activityTracker.track(activity);
        }
    }

    /**
     * Each call adds this object to the application's callback list again, so registering twice
     * forwards every event twice.
     */
    public void register(final Application application) {
        application.registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Read before forwarding, so this is the previously tracked activity, not the one now
        // starting.
        final Activity currentActivity = ActivityTracker.getInstance().getCurrentActivity();
        // A still-tracked Instabug dialog is closed before the new activity is tracked
        if (currentActivity instanceof InstabugDialogActivity) {
            currentActivity.finish();
        }
        forwardActivity(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Also forwarded on resume, because an activity that was only paused returns through
        // onResume without a new onStart.
        forwardActivity(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
