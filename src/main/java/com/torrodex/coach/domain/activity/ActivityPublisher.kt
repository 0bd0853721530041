/*
 * Publishes activity updates per id through a BehaviorSubject, so each subscriber gets the latest
 * value first and then later ones. Subjects are created on first use by any call, whether observe,
 * currentState or notify. Clearing removes a subject and completes it, which ends current
 * subscribers; the next use of that id starts a fresh subject with no value.
 */
package com.torrodex.coach.domain.activity

import com.torrodex.coach.domain.entities.DCActivity
import com.torrodex.coach.domain.extensions.lazyLogger
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject

class ActivityPublisher @Inject constructor() {

    companion object {
        private val log by lazyLogger("ActivityPublisher")
        const val TAG = "ActivityPublisher"
    }

    private val activitySubjects = ConcurrentHashMap<String, BehaviorSubject<DCActivity>>()

    /**
     * LATEST backpressure drops older updates for a slow consumer and keeps the newest. hide()
     * stops callers from casting back to the subject.
     */
    fun observe(activityId: String): Flowable<DCActivity> =
        getOrPutSubject(activityId)
            .toFlowable(BackpressureStrategy.LATEST)
            .hide()

    /**
     * Emits the stored value at once if there is one, or else waits for the first notify. It fails
     * if the subject completes before any value.
     */
    fun currentState(activityId: String): Single<DCActivity> = getOrPutSubject(activityId)
        .firstOrError()

    fun notify(activityId: String, activity: DCActivity) {
        getOrPutSubject(activityId).onNext(activity)
    }

    fun clear(activityId: String) {
        finishSubject(activityId)
    }

    fun clearAll() {
        activitySubjects.keys.forEach {
            finishSubject(it)
        }
        activitySubjects.clear()
    }

    /**
     * putIfAbsent settles a race: if two threads both miss, the loser drops its new subject and
     * uses the winner's, so every caller shares one subject per id.
     */
    private fun getOrPutSubject(activityId: String): BehaviorSubject<DCActivity> {
        var stored = activitySubjects[activityId]

        if (stored == null) {
            stored = BehaviorSubject.create()

            val old = activitySubjects.putIfAbsent(activityId, stored)

            if (old != null) {
                stored = old
            }
        }

        return stored
    }

    private fun finishSubject(activityId: String) {
        activitySubjects.remove(activityId)?.apply {
            // only a live subject gets completed
            if (hasComplete() || hasThrowable()) {
                return
            }
            try {
                onComplete()
            } catch (t: Exception) {
                log.warn("Can't finish subject", t)
            }
        }
    }
}
