/*
 * Tracks activity lifecycle by registering lifecycle callbacks on the Application when
 * constructed. Create, resume and destroy events feed an ActivityStack holding ordered activity
 * keys and the current activity, while start/stop and resume/pause events move two
 * ForegroundCounter instances. Callers query stacked names or observe the current activity and
 * resumed state as Flowables.
 */
package com.torrodex.coach.articles.lifecycle3

import android.app.Activity
import android.app.Application
import android.content.Context
import com.torrodex.coach.domain.di.PrimitiveWrapper
import io.reactivex.Flowable
import com.torrodex.coach.articles.support.lazyLogger
import org.slf4j.Logger
import kotlin.reflect.KClass

/**
 * Units responsible to track activities lifecycle and other lifecycle related state.
 */
class LifecycleProvider(
    context: Context
) {

    companion object {
        /**
         * get() throws UninitializedPropertyAccessException until provider has been assigned.
         */
        lateinit var provider: LifecycleProvider

        fun get(): LifecycleProvider = provider

        // element before the last one, or null when there are fewer than two
        private fun List<Any?>.secondLastOrNull(): Any? = if (size > 1) this[lastIndex - 1] else null
    }

    /**
     * The identity hash in the name separates log lines of distinct instances; ActivityStack
     * writes to this same logger.
     */
    private val logger: Logger by lazyLogger("DeviceLifecycle(${System.identityHashCode(this)})")

    // keep track of activities
    private val activityStack: ActivityStack by lazy {
        ActivityStack(logger)
    }

    private val resumedCounter: ForegroundCounter by lazy { ForegroundCounter() }
    private val startedCounter: ForegroundCounter by lazy { ForegroundCounter() }

    /**
     * On stop, isChangingConfigurations is passed as skip, so a rotation lowers the count without
     * publishing false.
     */
    init {
        // register callbacks
        (context.applicationContext as Application).registerActivityLifecycleCallbacks(
            ActivityLifecycleListener(
                onCreateCallback = { activity, bundle ->
                    activityStack.onActivityCreated(
                        activity,
                        bundle
                    )
                },
                onStartCallback = {
                    startedCounter.increment()
                },
                onResumeCallback = { activity ->
                    activityStack.onActivityResumed(activity)
                    resumedCounter.increment()
                },
                onPauseCallback = {
                    resumedCounter.decrement()
                },
                onStopCallback = { activity ->
                    startedCounter.decrement(activity.isChangingConfigurations)
                },
                onDestroyCallback = { activity ->
                    activityStack.onActivityDestroyed(activity)
                }
            )
        )
    }

    /**
     * Clears only stacked names; the current activity and both counters keep their state.
     */
    fun reset() {
        logger.debug("trace")
        activityStack.clear()
    }

    fun getActivityNames(): List<String> = activityStack.getActivityNames()

    fun getCurrentActivity() : Activity? = activityStack.localActivity

    /**
     * Compares simple class names only, so same-named classes from different packages match.
     */
    fun containsActivity(type: KClass<out Activity>): Boolean = getActivityNames().contains(type.java.simpleName)

    /**
     * last() throws NoSuchElementException when no activity is tracked.
     */
    fun isTopActivity(type: KClass<out Activity>): Boolean = type.java.simpleName == getActivityNames().last()

    /**
     * For names [A, B, C] this compares against B; with fewer than two names it is null, giving
     * false.
     */
    fun isPreviousActivity(type: KClass<out Activity>): Boolean = type.java.simpleName == getActivityNames().secondLastOrNull()

    fun observeActivities(): Flowable<PrimitiveWrapper<Activity>> = activityStack.observeActivities()

    fun observeResumedState(): Flowable<Boolean> = resumedCounter.observeForeground()

}
