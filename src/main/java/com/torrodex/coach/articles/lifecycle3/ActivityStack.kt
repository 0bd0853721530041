package com.torrodex.coach.articles.lifecycle3

import android.app.Activity
import android.os.Bundle
import com.torrodex.coach.domain.di.PrimitiveWrapper
import io.reactivex.Flowable
import org.slf4j.Logger
import kotlin.properties.Delegates

/**
 * Holder of activities stack.
 * Listen to Activity lifecycle events and keep track of activities.
 */
class ActivityStack(
    private val log: Logger
) {

    companion object StackCompanion

    // current activity G&S
    var localActivity: Activity? by Delegates.observable<Activity?>(null) { property, activity, newActivity ->
        if (activity !== newActivity) {
            log.trace("current activity: ${newActivity?.javaClass?.simpleName}")
        }
        // Null is published every time, even when already null; an activity only when it differs
        // by equals.
        if (newActivity == null) {
            activitySubject.onNext(PrimitiveWrapper(null))
        } else if (newActivity != activity) {
            activitySubject.onNext(PrimitiveWrapper(newActivity))
        }
    }

    // activities names stack (ordered)
    private val activityNames = linkedSetOf<String>()

    // publishes the current activity
    private val activitySubject: io.reactivex.subjects.BehaviorSubject<PrimitiveWrapper<Activity>> =
        io.reactivex.subjects.BehaviorSubject.create()

    fun clear() {
        activityNames.clear()
    }

    /**
     * Keys look like "Name|identityHash"; only the name part is returned, in insertion order.
     */
    fun getActivityNames(): List<String> = activityNames.map { it.simpleName() }

    fun observeActivities(): Flowable<PrimitiveWrapper<Activity>> =
        activitySubject.toFlowable(io.reactivex.BackpressureStrategy.LATEST).hide()

    /**
     * Agnostic handle of Activity created. Called from Activity lifecycle callback.
     * Takes in account bundle to distinguish restore from new activity.
     */
    fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        localActivity = activity

        // Lazy so the key, name and relative lookup are computed only by the branch that needs
        // them.
        val activityKey by lazy { stackKey(activity) }
        val activityName by lazy { activity.javaClass.simpleName }
        val activityRelative by lazy {
            activityNames.lastOrNull {
                it.simpleName() == activityName
            }
        }

        when {
            // Same instance already tracked: drop everything pushed after it and keep it in place.
            activityNames.contains(activityKey) -> {
                // this activity is somewhere in this stack. Remove all after
                log.trace("created activity found in stack. Remove all after")
                activityNames.removeAll(activityNames.afterOf(activityKey))
            }

            // Another instance of the same class is tracked: its newest entry and all after it are
            // replaced by this instance on top.
            activityRelative != null -> {
                // Relative found. Remove it and all after.
                log.debug("created activity relative found {}. Remove all after and replace with new {}", activityRelative, activityKey)
                activityNames.removeAll(activityNames.afterOf(activityRelative) + activityRelative)
                activityNames.add(activityKey)
            }

            // No saved state means a fresh instance, pushed on top.
            bundle == null -> {
                // this is a brand new activity
                log.trace("created activity is new. Add it")
                activityNames.add(activityKey)
            }

            else -> {
                log.warn("created activity {} is restored, but not found in stack. Process was killed? Add it anyway", activityKey)
                activityNames.add(activityKey)
            }
        }
    }

    fun onActivityDestroyed(activity: Activity) {
        // check if activity was previously marked as current.
        if (localActivity === activity) {
            localActivity = null
        }

        // Only finishing activities leave the stack; a recreated one is later replaced through the
        // relative branch.
        if (activity.isFinishing) {
            activityNames.remove(stackKey(activity))
        }
    }

    fun onActivityResumed(activity: Activity) {
        localActivity = activity
    }

    /**
     * Internal helper to extract all element after the given one from flat list.
     * Ease manipulation of activities in the stack.
     * @return the list of following element. If none exists or the given item is not here,
     * the list is empty. No Exception is thrown.
     */
    private fun <T> Iterable<T>.afterOf(item: T): List<T> {
        val iterator = iterator()
        val list = mutableListOf<T>()
        while (iterator.hasNext()) {
            // For a|1, b|2, c|3 and item b|2 this returns [c|3].
            if (iterator.next() == item) {
                while (iterator.hasNext()) {
                    list.add(iterator.next())
                }
            }
        }
        return list
    }

    /**
     * Text before the first "|", or the whole string when there is none.
     */
    private fun String.simpleName(): String = split("|").first()

    /**
     * Internal helper to retrieve key of activity in stack.
     * The key is the concatenation of the class name and its object identifier.
     * The object identifier is obtained through the identityHashCode function call.
     */
    private fun stackKey(stackName: Any): String =
        "${stackName.javaClass.simpleName}|${System.identityHashCode(stackName)}"
}
