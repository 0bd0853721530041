/*
 * Lifecycle callbacks that drive launch measurement; each activity callback carries a
 * TimeReference taken at the event, and AppLaunchTracker reads created, started and resumed in
 * that order.
 */
package com.torrodex.coach.articles.applaunch;

import android.app.Activity;

import com.torrodex.coach.articles.app.launch.TimeReference;
import com.torrodex.coach.articles.stitchedsession.Session;

public interface AppLaunchListener
{
    void onSessionStarted(Session session);

    void onAppStopped();

    void onActivityStarted(Activity activity, TimeReference timeMetricCapture);

    void onActivityResumed(Activity activity, TimeReference timeMetricCapture);

    void onActivityCreated(Activity activity, TimeReference timeMetricCapture);
}
