/*
 * Forwards resume, pause and destroy events, with their activity, to the matching constructor
 * lambda; a lambda left out defaults to an empty one, so that event is dropped.
 */
package com.torrodex.coach.data.common

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Activity lifecycle callbacks that run only the steps given, so a listener names only the steps
 * it follows.
 */
class SupportLifecycleCallbacks(
    private val onResumed: (Activity) -> Unit = {},
    private val onPaused: (Activity) -> Unit = {},
    private val onDestroyed: (Activity) -> Unit = {}
) : Application.ActivityLifecycleCallbacks {
    // Created, started, stopped and save-instance-state events are always ignored; following one
    // of them needs a new lambda parameter here.
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) = onResumed(activity)
    override fun onActivityPaused(activity: Activity) = onPaused(activity)
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) = onDestroyed(activity)
}
