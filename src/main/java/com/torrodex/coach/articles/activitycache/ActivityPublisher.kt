/*
 * Keeps one BehaviorSubject per activity id, created on first use by either a publisher or an
 * observer, so a late subscriber still gets the newest value. Finishing or clearing removes the
 * subject, so a later publish or observe for that id starts a fresh subject with no value.
 */
package com.torrodex.coach.articles.activitycache

import com.torrodex.coach.domain.entities.DCActivity
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Single
import com.torrodex.coach.articles.support.lazyLogger
import java.util.concurrent.ConcurrentHashMap

/**
 * Хранит subject для каждой активити по её id: через него публикуются обновления активити
 * и раздаются подписки на них
 */
class ActivityPublisher {

    private val activitySubjects = ConcurrentHashMap<String, BehaviorSubject<DCActivity>>()

    fun observeFirst(activityId: String): Single<DCActivity> =
        getOrCreateSubject(activityId).i0()

    fun observeLatest(activityId: String): Flowable<DCActivity> =
        getOrCreateSubject(activityId).toFlowable(BackpressureStrategy.LATEST).hide()

    fun publishActivity(activityId: String, activity: DCActivity) {
        getOrCreateSubject(activityId).d(activity)
    }

    fun clearAll() {
        for (activityId in activitySubjects.keys()) {
            completeSubject(activityId)
        }
        // Drops any subject still in the map after the loop, without the completion step.
        activitySubjects.clear()
    }

    fun finishActivity(activityId: String) {
        completeSubject(activityId)
    }

    private fun getOrCreateSubject(activityId: String): BehaviorSubject<DCActivity> =
        activitySubjects.getOrPut(activityId) { BehaviorSubject.create() }

    private fun completeSubject(activityId: String) {
        // The subject leaves the map before the checks, so it is gone even when it is not
        // completed or completion throws.
        activitySubjects.remove(activityId)?.takeIf { !it.G1() && !it.I1() }?.let {
            try {
                it.b()
            } catch (e: Exception) {
                logger.warn("Can't finish subject", e)
            }
        }
    }

    companion object {
        private val logger by lazyLogger("ActivityPublisher")
    }
}
