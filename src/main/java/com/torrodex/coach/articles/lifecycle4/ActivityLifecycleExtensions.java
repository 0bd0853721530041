/*
 * Static helpers that take the callbacks object as an explicit first argument, in place of default
 * method bodies on the interface. Each helper's only effect is its null checks: a null callbacks
 * object or activity makes Intrinsics throw before the helper returns. The Bundle rules differ by
 * method, so callers must not pass a null outState to onActivitySaveInstanceState.
 */
package com.torrodex.coach.articles.lifecycle4;

import android.app.Activity;
import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

/**
 * Empty default bodies for ActivityCallbacks. Each one only passes its arguments to Intrinsics.checkNotNullParameter and does
 * nothing else.
 */
public abstract class ActivityLifecycleExtensions {

    /**
     * Intrinsics throws when either argument is null, and its message names the parameter, such as
     * "activity".
     */
    public static void onActivityStarted(ActivityCallbacks activityCallbacks, Activity activity) {
        Intrinsics.checkNotNullParameter(activityCallbacks, "this");
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    /**
     * The Bundle is left unchecked because Android passes null to onActivityCreated when there is
     * no saved state.
     */
    public static void onActivityCreated(ActivityCallbacks activityCallbacks, Activity activity, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activityCallbacks, "this");
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    /**
     * Same two checks as onActivityStarted; there is no Bundle to check.
     */
    public static void onActivityPaused(ActivityCallbacks activityCallbacks, Activity activity) {
        Intrinsics.checkNotNullParameter(activityCallbacks, "this");
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    public static void onActivitySaveInstanceState(ActivityCallbacks activityCallbacks, Activity activity, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activityCallbacks, "this");
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Here the bundle also goes to Intrinsics.checkNotNullParameter, while onActivityCreated passes its bundle nowhere.
        Intrinsics.checkNotNullParameter(bundle, "outState");
    }

    /**
     * Same two checks; after a destroy, this call does nothing more.
     */
    public static void onActivityDestroyed(ActivityCallbacks activityCallbacks, Activity activity) {
        Intrinsics.checkNotNullParameter(activityCallbacks, "this");
        Intrinsics.checkNotNullParameter(activity, "activity");
    }
}
