/*
 * Adapts Application.ActivityLifecycleCallbacks to a set of optional lambdas, so a caller can
 * react to only the lifecycle events it cares about. Each constructor argument is kept in a
 * private field. Each callback override invokes its lambda with the Activity when one was given
 * and does nothing when the lambda is null. onActivityCreated also passes on the saved-state
 * Bundle, which may be null.
 */
package com.torrodex.coach.articles.lifecycle3

import android.app.Activity
import android.app.Application
import android.os.Bundle

class ActivityLifecycleListener(
    onCreate: ((Activity, Bundle?) -> Unit)?,
    onStart: ((Activity) -> Unit)?,
    onResume: ((Activity) -> Unit)?,
    onPause: ((Activity) -> Unit)?,
    onStop: ((Activity) -> Unit)?,
    onDestroy: ((Activity) -> Unit)?
) : Application.ActivityLifecycleCallbacks {

    private val onCreateCallback = onCreate
    private val onStartCallback = onStart
    private val onResumeCallback = onResume
    private val onPauseCallback = onPause
    private val onStopCallback = onStop
    private val onDestroyCallback = onDestroy

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        onCreateCallback?.invoke(activity, savedInstanceState)
    }

    override fun onActivityDestroyed(activity: Activity) {
        onDestroyCallback?.invoke(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        onPauseCallback?.invoke(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        onResumeCallback?.invoke(activity)
    }

    /**
     * Saving instance state has no lambda, so this event is always ignored.
     */
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityStarted(activity: Activity) {
        onStartCallback?.invoke(activity)
    }

    override fun onActivityStopped(activity: Activity) {
        onStopCallback?.invoke(activity)
    }
}
