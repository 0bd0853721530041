package com.torrodex.coach.device.lifecycle

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import com.torrodex.coach.domain.di.PrimitiveWrapper
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.subjects.BehaviorSubject
import kotlin.reflect.KClass

/**
 * Tracks the application's activities (the stack, the current one, whether one is resumed) and the release actions
 * that each scope registers under the scope of its activity.
 */
class DeviceLifecycle(context: Context) {

    companion object {
        private lateinit var provider: () -> DeviceLifecycle

        fun setProvider(provider: () -> DeviceLifecycle) {
            this.provider = provider
        }

        fun getInstance(): DeviceLifecycle = provider()
    }

    // activities in the order they were created, the newest last
    private val stack = mutableListOf<Activity>()

    private val activitySubject = BehaviorSubject.createDefault(PrimitiveWrapper.empty<Activity>())
    private val resumedSubject = BehaviorSubject.createDefault(false)
    private var resumed = 0

    // release actions by id, each with the name of its activity's scope
    private val releaseActions = LinkedHashMap<String, Pair<String, () -> Unit>>()

    var currentActivity: Activity? = null
        private set(value) {
            field = value
            activitySubject.onNext(PrimitiveWrapper(value))
        }

    init {
        (context.applicationContext as Application).registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                stack.add(activity)
                currentActivity = activity
            }

            override fun onActivityStarted(activity: Activity) = Unit

            override fun onActivityResumed(activity: Activity) {
                currentActivity = activity
                if (resumed++ == 0) resumedSubject.onNext(true)
            }

            override fun onActivityPaused(activity: Activity) {
                if (--resumed == 0) resumedSubject.onNext(false)
            }

            override fun onActivityStopped(activity: Activity) = Unit

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

            override fun onActivityDestroyed(activity: Activity) {
                stack.remove(activity)
                if (currentActivity === activity) currentActivity = null
            }
        })
    }

    fun isInStack(type: KClass<out Activity>): Boolean = stack.any { type.isInstance(it) }

    /**
     * Finishes every tracked activity and forgets them.
     */
    fun clearAll() {
        stack.toList().forEach { it.finish() }
        stack.clear()
    }

    fun observeActivity(): Flowable<PrimitiveWrapper<Activity>> = activitySubject.toFlowable(BackpressureStrategy.LATEST)

    fun observeResumedState(): Flowable<Boolean> = resumedSubject.toFlowable(BackpressureStrategy.LATEST).distinctUntilChanged()

    fun registerReleaseAction(id: String, activityScopeName: String, action: () -> Unit) {
        synchronized(releaseActions) { releaseActions[id] = activityScopeName to action }
    }

    fun unregisterReleaseAction(id: String) {
        synchronized(releaseActions) { releaseActions.remove(id) }
    }

    /**
     * Runs and drops the release actions of every scope but those under the given activity scope.
     */
    fun executeReleaseActionsExceptActivity(activityScopeName: String) {
        val toRun = synchronized(releaseActions) {
            releaseActions.filterValues { it.first != activityScopeName }.also { releaseActions.keys.removeAll(it.keys) }
        }
        toRun.values.forEach { it.second() }
    }
}
