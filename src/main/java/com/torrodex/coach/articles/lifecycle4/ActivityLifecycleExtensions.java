package com.torrodex.coach.articles.lifecycle4;

import android.app.Activity;
import android.os.Bundle;

import com.torrodex.coach.articles.kotlininternal.v;

/**
 * Empty default bodies for ActivityCallbacks. Each one only passes its arguments to v.h and does
 * nothing else.
 */
public abstract class ActivityLifecycleExtensions {

    public static void onActivityStarted(ActivityCallbacks activityCallbacks, Activity activity) {
        v.h(activityCallbacks, "this");
        v.h(activity, "activity");
    }

    public static void onActivityCreated(ActivityCallbacks activityCallbacks, Activity activity, Bundle bundle) {
        v.h(activityCallbacks, "this");
        v.h(activity, "activity");
    }

    public static void onActivityPaused(ActivityCallbacks activityCallbacks, Activity activity) {
        v.h(activityCallbacks, "this");
        v.h(activity, "activity");
    }

    public static void onActivitySaveInstanceState(ActivityCallbacks activityCallbacks, Activity activity, Bundle bundle) {
        v.h(activityCallbacks, "this");
        v.h(activity, "activity");
        // Here the bundle also goes to v.h, while onActivityCreated passes its bundle nowhere.
        v.h(bundle, "outState");
    }

    public static void onActivityDestroyed(ActivityCallbacks activityCallbacks, Activity activity) {
        v.h(activityCallbacks, "this");
        v.h(activity, "activity");
    }
}
