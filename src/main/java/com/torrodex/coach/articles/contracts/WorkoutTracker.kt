/*
 * Declares tracking control: start, pause, resume, finish, reset and stop. It also has a paused
 * flag, a tracking check, and a Flowable of AppLifecycleEvent.
 */
package com.torrodex.coach.articles.contracts

import com.torrodex.coach.articles.lifecycle5.AppLifecycleEvent
import io.reactivex.Flowable

interface WorkoutTracker {
    fun events(): Flowable<AppLifecycleEvent>
    fun startTracking(trackerName: String, isCurrent: Boolean)
    fun isTracking(who: String, isIndoor: Boolean): Boolean
    fun setPaused(value: Boolean)
    fun pause(action: String)
    fun reset()
    fun resume(action: String)
    fun finish(action: String)
    fun stopTracking(trackerName: String, isCurrent: Boolean)
}
