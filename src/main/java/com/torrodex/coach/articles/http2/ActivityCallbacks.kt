/*
 * Adapts Android's activity lifecycle callback interface to optional lambdas, so a caller supplies
 * only the events it needs. Each override forwards the activity to the matching constructor
 * lambda, and a null lambda turns that event into a no-op.
 */
package com.torrodex.coach.articles.http2

import android.app.Activity
import android.app.Application
import android.os.Bundle

class ActivityCallbacks(
    private val onCreate: ((Activity, Bundle?) -> Unit)? = null,
    private val onStart: ((Activity) -> Unit)? = null,
    private val onResume: ((Activity) -> Unit)? = null,
    private val onPause: ((Activity) -> Unit)? = null,
    private val onStop: ((Activity) -> Unit)? = null,
    private val onDestroy: ((Activity) -> Unit)? = null
) : Application.ActivityLifecycleCallbacks {
    /**
     * Passes the saved state bundle through unchanged; it is null when the activity starts fresh.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        onCreate?.invoke(activity, savedInstanceState)
    }

    override fun onActivityDestroyed(activity: Activity) {
        onDestroy?.invoke(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        onPause?.invoke(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        onResume?.invoke(activity)
    }

    /**
     * No lambda exists for saving instance state, so this event is always ignored.
     */
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityStarted(activity: Activity) {
        onStart?.invoke(activity)
    }

    override fun onActivityStopped(activity: Activity) {
        onStop?.invoke(activity)
    }
}
