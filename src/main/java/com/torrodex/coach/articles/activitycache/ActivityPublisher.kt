package com.torrodex.coach.articles.activitycache

import com.torrodex.coach.articles.activity3.Activity2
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

    /**
     * One subject per id, created on the first observe or publish call. This allows subscribing
     * before any publish.
     */
    private val activitySubjects = ConcurrentHashMap<String, BehaviorSubject<Activity2>>()

    fun observeFirst(activityId: String): Single<Activity2> =
        getOrCreateSubject(activityId).i0()

    fun observeLatest(activityId: String): Flowable<Activity2> =
        getOrCreateSubject(activityId).toFlowable(BackpressureStrategy.LATEST).t0()

    fun publishActivity(activityId: String, activity: Activity2) {
        getOrCreateSubject(activityId).d(activity)
    }

    fun clearAll() {
        // Each subject is removed and completed, then clear() also drops entries added meanwhile
        // without completing them.
        for (activityId in activitySubjects.keys()) {
            completeSubject(activityId)
        }
        activitySubjects.clear()
    }

    fun finishActivity(activityId: String) {
        // A later observe or publish for this id creates a fresh subject.
        completeSubject(activityId)
    }

    private fun getOrCreateSubject(activityId: String): BehaviorSubject<Activity2> =
        activitySubjects.getOrPut(activityId) { BehaviorSubject.create() }

    private fun completeSubject(activityId: String) {
        // The subject is removed whether or not it passes takeIf. A failure while completing is
        // logged, never thrown.
        activitySubjects.remove(activityId)?.takeIf { !it.G1() && !it.I1() && it.J1() }?.let {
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
