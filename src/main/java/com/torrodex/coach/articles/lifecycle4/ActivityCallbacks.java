package com.torrodex.coach.articles.lifecycle4;

import android.app.Application;

/**
 * {@link Application.ActivityLifecycleCallbacks} whose empty default bodies
 * live in {@link ActivityLifecycleExtensions}.
 */

public interface ActivityCallbacks extends Application.ActivityLifecycleCallbacks {
}
